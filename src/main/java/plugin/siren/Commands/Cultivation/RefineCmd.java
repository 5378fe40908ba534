/*
 * Charges the Qi for the next level and raises the level; past the configured levels per realm it
 * wraps to level 1 in the next realm and opens a tribulation storm zone for the configured
 * seconds.
 */
package plugin.siren.Commands.Cultivation;

import plugin.siren.Cultivation;
import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.Utils.CultivationManager;
import plugin.siren.Utils.Tribulation.TribulationStormManager;
import plugin.siren.Utils.Tribulation.TribulationTier;

/** {@code cultivation refine}: spends Qi on the next level, breaking through under a storm at a realm's end. */
public class RefineCmd extends CultivatorSubCmd {

    public RefineCmd() {
        super("refine", null, (arg, player, cc) -> {
            var ref = player.getReference();
            var cfg = Cultivation.getBreakthroughConfig().get();
            float cost = CultivationManager.qiForNextLevel(cc);
            // The max check runs before the Qi check, so a capped cultivator gets refine.max even
            // when short of Qi; nothing is spent in either case.
            if (CultivationManager.isMaxLevel(ref.getStore(), ref, cc)) return text("refine.max");
            if (cc.getQi() < cost) return text("refine.short", "cost", (int) cost);
            cc.setQi(cc.getQi() - cost);
            // With 9 levels per realm, level 8 becomes 9 in the same realm, while level 9 wraps to
            // 1 and breaks through.
            boolean up = cc.getLevel() < cfg.getLevelsPerRealm();
            cc.setLevel(up ? cc.getLevel() + 1 : 1);
            if (up) return text("refine.level", "level", cc.getLevel());
            cc.setRealm(CultivationRealm.get(cc.getRealm().ordinal() + 1));
            // The storm's tier follows the realm entered.
            TribulationStormManager.openZone(ref, TribulationTier.forRealm(cc.getRealm()), cfg.getTribulationStormSeconds());
            return text("refine.breakthrough", "realm", cc.getRealm());
        });
    }
}
