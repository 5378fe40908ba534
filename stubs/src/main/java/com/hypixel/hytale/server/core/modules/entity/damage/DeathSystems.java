// Stand-in for the Hytale server: death system kinds.
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.component.query.Query;
import com.hypixel.hytale.component.system.ISystem;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public final class DeathSystems {
    // Runs when a matching entity gets a DeathComponent.
    public abstract static class OnDeathSystem implements ISystem<EntityStore> {
        public abstract Query<EntityStore> getQuery();
        public abstract void onComponentAdded(Ref<EntityStore> ref, DeathComponent component, Store<EntityStore> store, CommandBuffer<EntityStore> cb);
    }
}
