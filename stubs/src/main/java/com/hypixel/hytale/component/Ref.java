// Stand-in for the Hytale server: one entity and its components.
package com.hypixel.hytale.component;

import java.util.*;

public final class Ref<ECS> {
    private final Store<ECS> store;
    private final int index;
    final Map<ComponentType<ECS, ?>, Object> components = new HashMap<>();
    volatile boolean valid = true;
    Ref(Store<ECS> store, int index) { this.store = store; this.index = index; }
    public Store<ECS> getStore() { return store; }
    public int getIndex() { return index; }
    public boolean isValid() { return valid; }
}
