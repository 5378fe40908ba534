// Stand-in for the Hytale server: an entity's stats (health only).
package com.hypixel.hytale.server.core.modules.entitystats;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class EntityStatMap implements Component<EntityStore> {
    private static final ComponentType<EntityStore, EntityStatMap> TYPE = new ComponentType<>(EntityStatMap.class);
    private final float[] values, max;
    public EntityStatMap(float maxHealth) { values = new float[] {maxHealth}; max = new float[] {maxHealth}; }
    public static ComponentType<EntityStore, EntityStatMap> getComponentType() { return TYPE; }
    public void addStatValue(int stat, float amount) { setStatValue(stat, values[stat] + amount); }
    public void setStatValue(int stat, float value) { values[stat] = Math.max(0, Math.min(max[stat], value)); }
    public float getStatValue(int stat) { return values[stat]; }
    public float getMaxValue(int stat) { return max[stat]; }
}
