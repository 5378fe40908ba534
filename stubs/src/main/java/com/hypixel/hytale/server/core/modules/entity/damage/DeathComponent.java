// Stand-in for the Hytale server: a death.
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class DeathComponent implements Component<EntityStore> {
    private static final ComponentType<EntityStore, DeathComponent> TYPE = new ComponentType<>(DeathComponent.class);
    private final Damage deathInfo;
    public DeathComponent(Damage deathInfo) { this.deathInfo = deathInfo; }
    public static ComponentType<EntityStore, DeathComponent> getComponentType() { return TYPE; }
    public Damage getDeathInfo() { return deathInfo; }
}
