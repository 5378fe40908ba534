/*
 * Combines the sect from SectManager and counts from an optional AscensionComponent with the race,
 * partner and master on the cultivation component. No sect becomes an empty name shown as "-"; no
 * ascension component reads as zero.
 */
package plugin.siren.Commands.Cultivation;

import plugin.siren.ECS.Components.AscensionComponent;
import plugin.siren.Utils.Sect.SectManager;

/** {@code profile}: the sender's sect, race, partner, master, ascensions and prestige. */
public class ProfileCmd extends CultivatorSubCmd {

    public ProfileCmd() {
        super("profile", null, (arg, player, cc) -> {
            var sect = SectManager.getSectOf(player.getUuid());
            var ac = get(player, AscensionComponent.getComponentType());
            return text("profile.line", "sect", sect == null ? "" : sect.getName(), "race", cc.getRace(),
                    "partner", cc.getPartner(), "master", cc.getMaster(),
                    "ascensions", ac == null ? 0 : ac.getAscensionCount(), "prestige", ac == null ? 0 : ac.getPrestigeCount());
        });
    }
}
