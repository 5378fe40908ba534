// Stand-in for the Hytale server: a component kind, with an optional codec.
package com.hypixel.hytale.component;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.query.Query;
import javax.annotation.Nullable;

public final class ComponentType<ECS, T> implements Query<ECS> {
    private final Class<T> type;
    private final String id;
    private final BuilderCodec<T> codec;
    public ComponentType(Class<T> type) { this(type, null, null); }
    public ComponentType(Class<T> type, String id, BuilderCodec<T> codec) { this.type = type; this.id = id; this.codec = codec; }
    public @Nullable BuilderCodec<T> getCodec() { return codec; }
    public String getId() { return id; }
    public boolean test(Store<ECS> store, Ref<ECS> ref) { return store.getComponent(ref, this) != null; }
}
