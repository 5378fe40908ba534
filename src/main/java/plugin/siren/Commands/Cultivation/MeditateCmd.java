package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;

import plugin.siren.Cultivation;
import plugin.siren.Utils.Realm.SecretRealmManager;

/** {@code cultivation meditate}: gathers the configured Qi, more inside an open Secret Realm. */
public class MeditateCmd extends CultivatorSubCmd {

    public MeditateCmd() {
        super("meditate", null, (arg, player, cc) -> {
            var at = get(player, TransformComponent.getComponentType()).getPosition();
            // The chunk the player stands in, floored so negative positions round down.
            float gain = Cultivation.getBreakthroughConfig().get().getMeditateQi() * SecretRealmManager.getQiMultiplier(
                    player.getReference().getStore().getExternalData().getWorld().getName(),
                    ChunkUtil.chunkCoordinate((int) Math.floor(at.x)), ChunkUtil.chunkCoordinate((int) Math.floor(at.z)));
            cc.setQi(cc.getQi() + gain);
            return text("meditate.playerMsg", "gain", (int) gain, "qi", (int) cc.getQi());
        });
    }
}
