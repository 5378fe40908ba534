// Stand-in for the Hytale server: an entity's position.
package com.hypixel.hytale.server.core.modules.entity.component;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import org.joml.Vector3d;

public class TransformComponent implements Component<EntityStore> {
    private static final ComponentType<EntityStore, TransformComponent> TYPE = new ComponentType<>(TransformComponent.class);
    private final Vector3d position;
    public TransformComponent(Vector3d position) { this.position = new Vector3d(position); }
    public static ComponentType<EntityStore, TransformComponent> getComponentType() { return TYPE; }
    public Vector3d getPosition() { return position; }
    public void teleportPosition(Vector3d to) { position.set(to); }
}
