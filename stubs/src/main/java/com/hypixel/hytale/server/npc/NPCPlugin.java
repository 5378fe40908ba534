// Stand-in for the Hytale server: spawns NPCs as plain entities.
package com.hypixel.hytale.server.npc;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.math.vector.Rotation3f;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import javax.annotation.Nullable;
import org.joml.Vector3d;

public class NPCPlugin {
    private static final NPCPlugin INSTANCE = new NPCPlugin();
    public static NPCPlugin get() { return INSTANCE; }

    public Ref<EntityStore> spawnNPC(Store<EntityStore> store, String roleId, @Nullable String variant, Vector3d position, Rotation3f rotation) {
        Ref<EntityStore> ref = store.addEntity();
        store.putComponent(ref, TransformComponent.getComponentType(), new TransformComponent(position));
        store.putComponent(ref, EntityStatMap.getComponentType(), new EntityStatMap(100));
        System.out.printf("[npc] %s spawned at %.1f %.1f %.1f%n", roleId, position.x, position.y, position.z);
        return ref;
    }
}
