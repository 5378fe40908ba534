package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import plugin.siren.Commands.CultivatorCommand;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.Utils.Text;

/** A techniques subcommand: at most one word argument, an action on the sender, and its reply if any. */
abstract class TechniqueSubCmd extends CultivatorCommand {

    /** The action; {@code arg} is null without an argument. */
    interface Action {
        Message run(String arg, PlayerRef player, CultivationComponent cc);
    }

    private static final String K = "server.commands.cultivation.";
    private final RequiredArg<String> arg;
    private final Action action;

    TechniqueSubCmd(String name, String argName, Action action) {
        super(name, K + name + ".desc");
        arg = argName == null ? null : withRequiredArg(argName, K + name + ".arg", ArgTypes.STRING);
        this.action = action;
    }

    @Override
    protected void run(CommandContext ctx, Store<EntityStore> store, Ref<EntityStore> ref, PlayerRef player,
            CultivationComponent cc) {
        Message reply = action.run(arg == null ? null : arg.get(ctx), player, cc);
        if (reply != null) player.sendMessage(reply);
    }

    static Message text(String key) { return Text.of(K + key); }
}
