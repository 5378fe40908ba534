package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import plugin.siren.Commands.CultivatorCommand;
import plugin.siren.Cultivation;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.Utils.Realm.SecretRealmManager;
import plugin.siren.Utils.Text;

/** {@code cultivation meditate}: gathers the configured Qi, more inside an open Secret Realm. */
public class MeditateCmd extends CultivatorCommand {

    public MeditateCmd() {
        super("meditate", "server.commands.cultivation.meditate.desc");
    }

    @Override
    protected void run(CommandContext ctx, Store<EntityStore> store, Ref<EntityStore> ref, PlayerRef player,
            CultivationComponent cc) {
        var at = store.getComponent(ref, TransformComponent.getComponentType()).getPosition();
        // The chunk the player stands in, floored so negative positions round down.
        float gain = Cultivation.getBreakthroughConfig().get().getMeditateQi() * SecretRealmManager.getQiMultiplier(
                store.getExternalData().getWorld().getName(), ChunkUtil.chunkCoordinate((int) Math.floor(at.x)),
                ChunkUtil.chunkCoordinate((int) Math.floor(at.z)));
        cc.setQi(cc.getQi() + gain);
        player.sendMessage(Text.of("server.commands.cultivation.meditate.playerMsg")
                .param("gain", "" + (int) gain).param("qi", "" + (int) cc.getQi()));
    }
}
