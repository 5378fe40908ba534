package plugin.siren.Commands.Ascension;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import plugin.siren.Commands.Cultivation.CultivatorSubCmd;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.Utils.Ascension.AscensionManager;
import plugin.siren.Utils.Text;

/** {@code ascend begin}: applies its {@link AscensionManager} rule and sends the reply it gives. */
public class AscendBeginCmd extends CultivatorSubCmd {

    /** A rule giving the key of its reply. */
    protected interface Rule {
        String apply(Store<EntityStore> store, Ref<EntityStore> ref, CultivationComponent cc);
    }

    public AscendBeginCmd() { this("begin", AscensionManager::begin); }

    protected AscendBeginCmd(String name, Rule rule) {
        super(name, "server.commands.ascend." + name, null, (arg, player, cc) -> Text.of("server.commands.ascend."
                + rule.apply(player.getReference().getStore(), player.getReference(), cc)));
        // Overrides the base's node: ascension shares the root's.
        requirePermission("cultivation.ascend");
    }
}
