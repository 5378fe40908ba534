/*
 * Adds the configured meditation Qi, scaled by the Secret Realm multiplier at the sender's chunk,
 * to the component.
 */
package plugin.siren.Commands.Cultivation;

import plugin.siren.Cultivation;
import plugin.siren.Utils.ChunkGeometry;
import plugin.siren.Utils.Realm.SecretRealmManager;

/** {@code cultivation meditate}: gathers the configured Qi, more inside an open Secret Realm. */
public class MeditateCmd extends CultivatorSubCmd {

    public MeditateCmd() {
        super("meditate", null, (arg, player, cc) -> {
            var here = ChunkGeometry.chunkOf(player);
            float gain = Cultivation.getBreakthroughConfig().get().getMeditateQi()
                    * SecretRealmManager.getQiMultiplier(here.world(), here.x(), here.z());
            cc.setQi(cc.getQi() + gain);
            // Both numbers are truncated for display only; the stored Qi keeps the fraction, e.g.
            // a gain of 12.5 shows as 12.
            return text("meditate.playerMsg", "gain", (int) gain, "qi", (int) cc.getQi());
        });
    }
}
