// Stand-in for the Hytale server: a resource kind.
package com.hypixel.hytale.component;

import java.util.function.Supplier;

public final class ResourceType<ECS, T> {
    private final Supplier<T> factory;
    public ResourceType(Supplier<T> factory) { this.factory = factory; }
    public T create() { return factory.get(); }
}
