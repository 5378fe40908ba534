/*
 * Reports the Secret Realm Qi multiplier for the sender's chunk and the three technique buff
 * values for their entity, each buff rounded to a whole number for display.
 */
package plugin.siren.Commands.Cultivation;

import plugin.siren.Utils.ChunkGeometry;
import plugin.siren.Utils.Realm.SecretRealmManager;
import plugin.siren.Utils.TechniqueBuffManager;

/** {@code bonuses}: the Qi multiplier where the sender stands and their running buffs. */
public class BonusesCmd extends CultivatorSubCmd {

    public BonusesCmd() {
        super("bonuses", null, (arg, player, cc) -> {
            var here = ChunkGeometry.chunkOf(player);
            // TechniqueBuffManager is queried by the entity's store index, not by the player's
            // UUID.
            int i = player.getReference().getIndex();
            return text("bonuses.line", "multiplier", SecretRealmManager.getQiMultiplier(here.world(), here.x(), here.z()),
                    "ironBody", Math.round(TechniqueBuffManager.ironBodyPercent(i)),
                    "barrier", Math.round(TechniqueBuffManager.qiBarrierAmount(i)),
                    "infusion", Math.round(TechniqueBuffManager.qiInfusionPercent(i)));
        });
    }
}
