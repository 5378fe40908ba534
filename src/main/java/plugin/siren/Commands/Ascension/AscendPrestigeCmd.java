package plugin.siren.Commands.Ascension;

import plugin.siren.Utils.Ascension.AscensionManager;

/** {@code ascend prestige}: after true ascension, a mortal again with one more prestige. */
public class AscendPrestigeCmd extends AscendBeginCmd {

    public AscendPrestigeCmd() { super("prestige", AscensionManager::prestige); }
}
