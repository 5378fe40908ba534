package plugin.siren.Commands.Cultivation;

import plugin.siren.Utils.CultivationManager;

/** {@code cultivation refine}: spends Qi on the next level, breaking through at a realm's end. */
public class RefineCmd extends CultivatorSubCmd {

    public RefineCmd() {
        super("refine", null, (arg, player, cc) -> CultivationManager.refine(player, cc));
    }
}
