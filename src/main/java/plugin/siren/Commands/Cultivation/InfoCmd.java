package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import plugin.siren.Commands.CultivatorCommand;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.Utils.Text;

/** {@code cultivation info}: the sender's realm, level and Qi. */
public class InfoCmd extends CultivatorCommand {

    public InfoCmd() {
        super("info", "server.commands.cultivation.info.desc");
    }

    @Override
    protected void run(CommandContext ctx, Store<EntityStore> store, Ref<EntityStore> ref, PlayerRef player,
            CultivationComponent cc) {
        player.sendMessage(Text.of("server.commands.cultivation.info.playerMsg")
                .param("realm", Text.of(cc.getRealm().getTranslationKey()))
                .param("level", "" + cc.getLevel()).param("qi", "" + (int) cc.getQi()));
    }
}
