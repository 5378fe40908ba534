package plugin.siren.Commands.Cultivation;

import plugin.siren.Utils.CultivationManager;

/** {@code deviation}: purges the Qi beyond what refining the current level needs. */
public class DeviationCmd extends CultivatorSubCmd {

    public DeviationCmd() {
        super("deviation", null, (arg, player, cc) -> {
            float purged = Math.max(0f, cc.getQi() - CultivationManager.qiForNextLevel(cc));
            cc.setQi(cc.getQi() - purged);
            return text("deviation.purged", "qi", purged);
        });
    }
}
