package plugin.siren.Commands.Cultivation.MasterDisciple;

import plugin.siren.Commands.Cultivation.CultivatorSubCmd;

/** {@code masterdisciple <player>}: makes that player the sender's master. */
public class MasterDiscipleCmd extends CultivatorSubCmd {

    public MasterDiscipleCmd() {
        super("masterdisciple", "player", (arg, player, cc) -> choose(player, arg, "masterdisciple.set", cc::setMaster));
    }
}
