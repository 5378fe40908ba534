package plugin.siren.ECS.Systems;

import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.system.DelayedSystem;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/** SKELETON: to be written. */
public class CelestialSystem extends DelayedSystem<EntityStore> {
    public CelestialSystem() { super(1.0f); }

    @Override
    public void delayedTick(float dt, int systemIndex, Store<EntityStore> store) { }
}
