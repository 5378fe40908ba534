package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;

import plugin.siren.Utils.Realm.SecretRealmManager;
import plugin.siren.Utils.TechniqueBuffManager;

/** {@code bonuses}: the Qi multiplier where the sender stands and their running buffs. */
public class BonusesCmd extends CultivatorSubCmd {

    public BonusesCmd() {
        super("bonuses", null, (arg, player, cc) -> {
            var ref = player.getReference();
            var at = get(player, TransformComponent.getComponentType()).getPosition();
            float multiplier = SecretRealmManager.getQiMultiplier(ref.getStore().getExternalData().getWorld().getName(),
                    ChunkUtil.chunkCoordinate((int) Math.floor(at.x)), ChunkUtil.chunkCoordinate((int) Math.floor(at.z)));
            int i = ref.getIndex();
            return text("bonuses.line", "multiplier", multiplier,
                    "ironBody", Math.round(TechniqueBuffManager.ironBodyPercent(i)),
                    "barrier", Math.round(TechniqueBuffManager.qiBarrierAmount(i)),
                    "infusion", Math.round(TechniqueBuffManager.qiInfusionPercent(i)));
        });
    }
}
