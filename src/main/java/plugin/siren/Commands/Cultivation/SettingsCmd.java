/*
 * Reads both configs afresh on each run and passes four flags as booleans, which text renders as
 * the shared on/off texts.
 */
package plugin.siren.Commands.Cultivation;

import plugin.siren.Cultivation;

/** {@code settings}: which features the configs switch on. */
public class SettingsCmd extends CultivatorSubCmd {

    public SettingsCmd() {
        super("settings", null, (arg, player, cc) -> {
            var b = Cultivation.getBreakthroughConfig().get();
            return text("settings.line", "storm", b.isTribulationStormEnabled(), "ascension", b.isAscensionEnabled(),
                    "prestige", b.isAscensionPrestigeEnabled(), "realms", Cultivation.getSecretRealmConfig().get().isRealmEnabled());
        });
    }
}
