/*
 * Once a second, passes the elapsed dt to AscensionManager.advance for each entity whose ascension
 * component has an attempt running. When advance reports completion, it tells the player their new
 * ascension count.
 */
package plugin.siren.ECS.Systems;

import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.system.DelayedSystem;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import plugin.siren.ECS.Components.AscensionComponent;
import plugin.siren.Utils.Ascension.AscensionManager;
import plugin.siren.Utils.Text;

/** Each second adds progress to the running ascension attempts and tells whose attempt completes. */
public class AscensionSystem extends DelayedSystem<EntityStore> {

    public AscensionSystem() { super(1f); }

    @Override
    public void delayedTick(float dt, int systemIndex, Store<EntityStore> store) {
        // Walks every entity in the store; entities without the component or without a running
        // attempt are skipped before advance is called.
        for (var ref : store.getEntities()) {
            var ac = store.getComponent(ref, AscensionComponent.getComponentType());
            if (ac != null && ac.isAttempting() && AscensionManager.advance(ac, dt)) {
                // The count is read after advance has raised it, so a first completion shows 1.
                // The entity is expected to carry a PlayerRef as well.
                store.getComponent(ref, PlayerRef.getComponentType()).sendMessage(Text.of(
                        "server.commands.ascend.playerMsg.complete").param("count", "" + ac.getAscensionCount()));
            }
        }
    }
}
