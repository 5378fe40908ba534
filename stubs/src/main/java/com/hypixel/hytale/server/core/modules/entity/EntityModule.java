// Stand-in for the Hytale server: spatial lookup of entities.
package com.hypixel.hytale.server.core.modules.entity;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.component.spatial.*;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import java.util.List;
import org.joml.Vector3d;

public class EntityModule {
    private static final EntityModule INSTANCE = new EntityModule();
    private final ResourceType<EntityStore, SpatialResource<Ref<EntityStore>, EntityStore>> spatial = new ResourceType<>(Spatial::new);
    public static EntityModule get() { return INSTANCE; }
    public ResourceType<EntityStore, SpatialResource<Ref<EntityStore>, EntityStore>> getEntitySpatialResourceType() { return spatial; }

    // Resource and structure in one. A resource is made without its store, so it finds it among the worlds.
    private static final class Spatial extends SpatialResource<Ref<EntityStore>, EntityStore> implements SpatialStructure<Ref<EntityStore>> {
        public SpatialStructure<Ref<EntityStore>> getSpatialStructure() { return this; }

        public void collect(Vector3d centre, double radius, List<Ref<EntityStore>> out) {
            if (Universe.get() == null) return;
            for (World world : Universe.get().getWorlds()) {
                Store<EntityStore> store = world.getEntityStore().getStore();
                if (store.getResource(INSTANCE.spatial) != this) continue;
                for (Ref<EntityStore> ref : store.getEntities()) {
                    TransformComponent t = store.getComponent(ref, TransformComponent.getComponentType());
                    if (t != null && t.getPosition().distance(centre) <= radius) out.add(ref);
                }
            }
        }
    }
}
