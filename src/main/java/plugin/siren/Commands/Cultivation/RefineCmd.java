package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import plugin.siren.Commands.CultivatorCommand;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.Utils.CultivationManager;

/** {@code cultivation refine}: spends Qi on the next level, breaking through at a realm's end. */
public class RefineCmd extends CultivatorCommand {

    public RefineCmd() {
        super("refine", "server.commands.cultivation.refine.desc");
    }

    @Override
    protected void run(CommandContext ctx, Store<EntityStore> store, Ref<EntityStore> ref, PlayerRef player,
            CultivationComponent cc) {
        player.sendMessage(CultivationManager.refine(store, ref, cc));
    }
}
