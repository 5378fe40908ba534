/*
 * Groups three operator subcommands under admin, all gated by the cultivation.admin node. setrealm
 * looks up an online player by name and overwrites their realm and level on that player's world
 * executor, then replies with the values read back. openrealm reuses CultivatorSubCmd, so it acts
 * as the sender at their chunk and reports the SecretRealmManager result. closerealm force-closes
 * a site by id and reports whether one was found. Running admin with no subcommand does nothing.
 */
package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.server.core.command.system.AbstractCommand;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;

import java.util.concurrent.CompletableFuture;

import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.Utils.ChunkGeometry;
import plugin.siren.Utils.CultivationManager;
import plugin.siren.Utils.Realm.SecretRealmManager;
import plugin.siren.Utils.Text;

/** {@code cultivation admin}, cultivation.admin only: setrealm, openrealm and closerealm. */
public class AdminCmd extends AbstractCommand {

    /**
     * Prefix for every translation key here; each description, argument and reply key appends to
     * it, e.g. KEY + "setrealm.desc".
     */
    private static final String KEY = "server.commands.cultivation.admin.";

    public AdminCmd() {
        super("admin", KEY + "desc");
        addSubCommand(new AbstractCommand("setrealm", KEY + "setrealm.desc") {
            private final RequiredArg<String> name = withRequiredArg("player", KEY + "arg.player", ArgTypes.STRING);
            private final RequiredArg<Integer> realm = withRequiredArg("realm", KEY + "arg.realm", ArgTypes.INTEGER);
            private final RequiredArg<Integer> level = withRequiredArg("level", KEY + "arg.level", ArgTypes.INTEGER);

            @Override
            protected CompletableFuture<Void> execute(CommandContext ctx) {
                // An offline or unknown name gives null, so the noPlayer reply is sent and no
                // store is touched.
                var target = CultivationManager.onlinePlayer(name.get(ctx));
                if (target == null) {
                    ctx.sendMessage(Text.of(KEY + "setrealm.noPlayer").param("player", name.get(ctx)));
                    return CompletableFuture.completedFuture(null);
                }
                // The target changes on its world's thread; the ordinal is clamped into the ladder.
                return CompletableFuture.runAsync(() -> {
                    var cc = CultivatorSubCmd.cultivation(target);
                    cc.setRealm(CultivationRealm.get(realm.get(ctx)));
                    cc.setLevel(level.get(ctx));
                    // Realm and level are read back from the component, so the reply shows what
                    // was stored rather than the raw arguments.
                    ctx.sendMessage(CultivatorSubCmd.text("admin.setrealm.done", "player", target.getUsername(), "realm", cc.getRealm(),
                            "level", cc.getLevel()));
                }, target.getReference().getStore().getExternalData().getWorld());
            }
        });
        // A Secret Realm at the sender's chunk, one line per OpenResult, keyed by its name.
        addSubCommand(new CultivatorSubCmd("openrealm", KEY + "openrealm", null, (arg, player, cc) -> {
            var here = ChunkGeometry.chunkOf(player);
            // The OpenResult's string form completes the key, so each result needs its own
            // admin.openrealm.result.<NAME> text.
            return CultivatorSubCmd.text("admin.openrealm.result."
                    + SecretRealmManager.openAdmin(player.getUuid(), here.world(), here.x(), here.z()));
        }).admin());
        addSubCommand(new AbstractCommand("closerealm", KEY + "closerealm.desc") {
            private final RequiredArg<String> id = withRequiredArg("id", KEY + "arg.id", ArgTypes.STRING);

            @Override
            protected CompletableFuture<Void> execute(CommandContext ctx) {
                // False when no site has that id, which picks the notFound text; the id is echoed
                // in both replies.
                boolean closed = SecretRealmManager.forceClose(id.get(ctx));
                ctx.sendMessage(Text.of(KEY + (closed ? "closerealm.closed" : "closerealm.notFound")).param("id", id.get(ctx)));
                return CompletableFuture.completedFuture(null);
            }
        });
        // Same pair of calls as CultivatorSubCmd.admin: the admin node, with setPermissionGroups
        // called with no groups instead of the hytale:None group that ordinary cultivator commands
        // get.
        requirePermission("cultivation.admin");
        setPermissionGroups();
    }

    /**
     * Running admin alone completes at once with no reply; all the work is in the subcommands.
     */
    @Override
    protected CompletableFuture<Void> execute(CommandContext ctx) { return CompletableFuture.completedFuture(null); }
}
