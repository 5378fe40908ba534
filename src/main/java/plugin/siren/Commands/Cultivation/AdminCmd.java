package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.server.core.command.system.AbstractCommand;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.concurrent.CompletableFuture;

import plugin.siren.Commands.CultivatorCommand;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.Utils.CultivationManager;
import plugin.siren.Utils.Realm.SecretRealmManager;
import plugin.siren.Utils.Text;

/**
 * {@code cultivation admin}, for holders of cultivation.admin only, which guards every subcommand:
 * {@code setrealm <player> <realm> <level>}, {@code openrealm} (a Secret Realm at the sender's
 * chunk) and {@code closerealm <id>}.
 */
public class AdminCmd extends AbstractCommand {

    private static final String KEY = "server.commands.cultivation.admin.";

    public AdminCmd() {
        super("admin", KEY + "desc");
        addSubCommand(new SetRealmCmd());
        addSubCommand(new OpenRealmCmd());
        addSubCommand(new CloseRealmCmd());
        requirePermission("cultivation.admin");
        setPermissionGroups();
    }

    /** The bare command does nothing; its work is in the subcommands. */
    @Override
    protected CompletableFuture<Void> execute(CommandContext ctx) {
        return CompletableFuture.completedFuture(null);
    }

    private static final class SetRealmCmd extends AbstractCommand {
        private final RequiredArg<String> name = withRequiredArg("player", KEY + "arg.player", ArgTypes.STRING);
        private final RequiredArg<Integer> realm = withRequiredArg("realm", KEY + "arg.realm", ArgTypes.INTEGER);
        private final RequiredArg<Integer> level = withRequiredArg("level", KEY + "arg.level", ArgTypes.INTEGER);

        private SetRealmCmd() {
            super("setrealm", KEY + "setrealm.desc");
        }

        @Override
        protected CompletableFuture<Void> execute(CommandContext ctx) {
            PlayerRef target = CultivationManager.onlinePlayer(name.get(ctx));
            if (target == null) {
                ctx.sendMessage(Text.of(KEY + "setrealm.noPlayer").param("player", name.get(ctx)));
                return CompletableFuture.completedFuture(null);
            }
            var ref = target.getReference();
            // The target changes on its world's thread; the ordinal is clamped into the ladder.
            return CompletableFuture.runAsync(() -> {
                var cc = ref.getStore().getComponent(ref, CultivationComponent.getComponentType());
                cc.setRealm(CultivationRealm.get(realm.get(ctx)));
                cc.setLevel(level.get(ctx));
                ctx.sendMessage(Text.of(KEY + "setrealm.done").param("player", target.getUsername())
                        .param("realm", Text.of(cc.getRealm().getTranslationKey())).param("level", "" + cc.getLevel()));
            }, ref.getStore().getExternalData().getWorld());
        }
    }

    private static final class OpenRealmCmd extends CultivatorCommand {
        private OpenRealmCmd() {
            super("openrealm", KEY + "openrealm.desc");
            requirePermission("cultivation.admin");
            setPermissionGroups();
        }

        @Override
        protected void run(CommandContext ctx, Store<EntityStore> store, Ref<EntityStore> ref, PlayerRef player,
                CultivationComponent cc) {
            var at = store.getComponent(ref, TransformComponent.getComponentType()).getPosition();
            // One line per OpenResult, keyed by its name.
            player.sendMessage(Text.of(KEY + "openrealm.result." + SecretRealmManager.openAdmin(player.getUuid(),
                    store.getExternalData().getWorld().getName(), ChunkUtil.chunkCoordinate((int) Math.floor(at.x)),
                    ChunkUtil.chunkCoordinate((int) Math.floor(at.z)))));
        }
    }

    private static final class CloseRealmCmd extends AbstractCommand {
        private final RequiredArg<String> id = withRequiredArg("id", KEY + "arg.id", ArgTypes.STRING);

        private CloseRealmCmd() {
            super("closerealm", KEY + "closerealm.desc");
        }

        @Override
        protected CompletableFuture<Void> execute(CommandContext ctx) {
            boolean closed = SecretRealmManager.forceClose(id.get(ctx));
            ctx.sendMessage(Text.of(KEY + (closed ? "closerealm.closed" : "closerealm.notFound")).param("id", id.get(ctx)));
            return CompletableFuture.completedFuture(null);
        }
    }
}
