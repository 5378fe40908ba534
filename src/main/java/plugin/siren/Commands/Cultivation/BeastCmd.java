/*
 * Sends one line per species in BeastRegistry, naming its role id and the realm for its minimum
 * realm ordinal, then returns null so no further reply follows.
 */
package plugin.siren.Commands.Cultivation;

import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.Utils.Beast.BeastRegistry;

/** {@code beast}: the Secret Realm beast species with their realms. */
public class BeastCmd extends CultivatorSubCmd {

    public BeastCmd() {
        super("beast", null, (arg, player, cc) -> {
            for (var species : BeastRegistry.all()) {
                player.sendMessage(text("beast.entry", "species", species.getRoleId(), "realm", CultivationRealm.get(species.getMinRealm())));
            }
            return null;
        });
    }
}
