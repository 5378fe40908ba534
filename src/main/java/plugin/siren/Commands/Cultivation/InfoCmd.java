package plugin.siren.Commands.Cultivation;

import plugin.siren.Utils.Text;

/** {@code cultivation info}: the sender's realm, level and Qi. */
public class InfoCmd extends CultivatorSubCmd {

    public InfoCmd() {
        super("info", null, (arg, player, cc) -> text("info.playerMsg", "realm", Text.of(cc.getRealm().getTranslationKey()),
                "level", cc.getLevel(), "qi", (int) cc.getQi()));
    }
}
