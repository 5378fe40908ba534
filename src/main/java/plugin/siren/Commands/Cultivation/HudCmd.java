package plugin.siren.Commands.Cultivation;

import plugin.siren.Utils.CultivationManager;

/** {@code hud}: the sender's realm, level, Qi and the Qi the next level costs, on one line. */
public class HudCmd extends CultivatorSubCmd {

    public HudCmd() {
        super("hud", null, (arg, player, cc) -> status("hud.line", cc, "need", CultivationManager.qiForNextLevel(cc)));
    }
}
