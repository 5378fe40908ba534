package plugin.siren.Commands.Cultivation;

/** {@code cultivation info}: the sender's realm, level and Qi. */
public class InfoCmd extends CultivatorSubCmd {

    public InfoCmd() {
        super("info", null, (arg, player, cc) -> text("info.playerMsg", "realm", cc.getRealm(), "level", cc.getLevel(), "qi", (int) cc.getQi()));
    }
}
