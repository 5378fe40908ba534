// Stand-in for the Hytale server: damage and death.
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.component.system.ISystem;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import java.util.List;

public final class DamageSystems {
    // Works on the target's own store; the accessor is unused.
    public static void executeDamage(Ref<EntityStore> target, ComponentAccessor<EntityStore> accessor, Damage damage) {
        if (!target.isValid()) return;
        Store<EntityStore> store = target.getStore();
        CommandBuffer<EntityStore> cb = new CommandBuffer<>(store);
        ArchetypeChunk<EntityStore> chunk = new ArchetypeChunk<>(store, List.of(target));
        for (ISystem<EntityStore> s : store.getSystems())
            if (s instanceof DamageEventSystem d && d.getQuery().test(store, target)) d.handle(0, chunk, store, cb, damage);
        cb.apply();
        EntityStatMap stats = store.getComponent(target, EntityStatMap.getComponentType());
        if (stats == null) return;
        stats.addStatValue(0, -damage.getAmount()); // stat 0 is health
        PlayerRef player = store.getComponent(target, PlayerRef.getComponentType());
        System.out.printf("[damage] %s took %.1f (health %.1f)%n", player != null ? player.getUsername() : "#" + target.getIndex(), damage.getAmount(), stats.getStatValue(0));
        if (stats.getStatValue(0) > 0) return;
        DeathComponent death = new DeathComponent(damage);
        store.putComponent(target, DeathComponent.getComponentType(), death);
        cb = new CommandBuffer<>(store);
        for (ISystem<EntityStore> s : store.getSystems())
            if (s instanceof DeathSystems.OnDeathSystem d && d.getQuery().test(store, target)) d.onComponentAdded(target, death, store, cb);
        cb.apply();
        if (!target.isValid()) return;
        if (player == null) store.removeEntity(target);
        else { stats.setStatValue(0, stats.getMaxValue(0)); store.removeComponent(target, DeathComponent.getComponentType()); } // a player respawns in place
    }
}
