package plugin.siren.ECS.Systems;

import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.system.DelayedSystem;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import plugin.siren.Utils.Celestial.CelestialManager;

/** Ticks the celestial events each second; their state is global and the host runs one world. */
public class CelestialSystem extends DelayedSystem<EntityStore> {

    public CelestialSystem() {
        super(1);
        // Built in setup, after the configs load, so each start schedules afresh.
        CelestialManager.schedule();
    }

    @Override
    public void delayedTick(float dt, int systemIndex, Store<EntityStore> store) { CelestialManager.tick(); }
}
