package plugin.siren.Commands.Ascension;

import com.hypixel.hytale.server.core.universe.PlayerRef;

import java.util.function.BiFunction;

import plugin.siren.Commands.Cultivation.CultivatorSubCmd;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.Utils.Ascension.AscensionManager;
import plugin.siren.Utils.Text;

/** {@code ascend begin}: applies its {@link AscensionManager} rule and sends the reply it gives. */
public class AscendBeginCmd extends CultivatorSubCmd {

    public AscendBeginCmd() { this("begin", AscensionManager::begin); }

    protected AscendBeginCmd(String name, BiFunction<PlayerRef, CultivationComponent, String> rule) {
        super(name, "server.commands.ascend." + name, null,
                (arg, player, cc) -> Text.of("server.commands.ascend." + rule.apply(player, cc)));
        // Overrides the base's node: ascension shares the root's.
        requirePermission("cultivation.ascend");
    }
}
