/*
 * Serves the root "ascend" command, which only reports a player's ascension state; the begin and
 * prestige actions are handled by the two registered subcommands. For a player sender, execute
 * reads the player's components on the world's executor and passes them to sendStatus. sendStatus
 * picks exactly one status message from a fixed order of checks, then may add hint lines. It reads
 * the cultivation level, the breakthrough config and the optional AscensionComponent.
 */
package plugin.siren.Commands;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.command.system.AbstractCommand;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

import plugin.siren.Commands.Ascension.AscendBeginCmd;
import plugin.siren.Commands.Ascension.AscendPrestigeCmd;
import plugin.siren.Cultivation;
import plugin.siren.ECS.Components.AscensionComponent;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.Utils.Ascension.AscensionManager;
import plugin.siren.Utils.Config.BreakthroughConfig;
import plugin.siren.Utils.CultivationManager;
import plugin.siren.Utils.Text;

/**
 * Root command for mortal ascension. Execute prints a status panel; the work lives in
 * subcommands:
 *
 * <ul>
 *   <li>{@code ascend} — shows progress, cooldown or readiness.
 *   <li>{@code ascend begin} — start an ascension attempt.
 *   <li>{@code ascend prestige} — prestige ascension.
 * </ul>
 *
 * <p>The status panel respects {@link BreakthroughConfig#isAscensionEnabled()}; when off, it
 * reports the feature as disabled.
 */
public class AscendCmd extends AbstractCommand {

    /**
     * Subcommands are registered before the permission is set, so "ascend begin" and "ascend
     * prestige" sit under this node. The root itself needs "cultivation.ascend".
     */
    public AscendCmd() {
        super("ascend", "server.commands.ascend.desc");
        addSubCommand(new AscendBeginCmd());
        addSubCommand(new AscendPrestigeCmd());
        requirePermission("cultivation.ascend");
        setPermissionGroups("hytale:None");
    }

    @Nonnull
    @Override
    protected CompletableFuture<Void> execute(@Nonnull CommandContext ctx) {
        // Console or other non-player senders get no reply at all, because the status depends on a
        // player entity's components.
        if (!ctx.isPlayer()) return CompletableFuture.completedFuture(null);
        Ref<EntityStore> ref = ctx.senderAsPlayerRef();
        if (ref == null || !ref.isValid()) return CompletableFuture.completedFuture(null);
        Store<EntityStore> store = ref.getStore();
        World world = store.getExternalData().getWorld();
        // The store is read inside this task, which runs on the world passed as executor rather
        // than on the command's calling thread. The returned future completes only after the
        // status messages are sent.
        return CompletableFuture.runAsync(() -> {
            PlayerRef pr = store.getComponent(ref, PlayerRef.getComponentType());
            CultivationComponent cc = store.getComponent(ref, CultivationComponent.getComponentType());
            // An entity with no CultivationComponent, or a disconnected PlayerRef, ends the
            // command without any message.
            if (pr == null || !pr.isValid() || cc == null) return;
            sendStatus(store, ref, cc, pr);
        }, world);
    }

    private static void sendStatus(
            @Nonnull Store<EntityStore> store, @Nonnull Ref<EntityStore> ref,
            @Nonnull CultivationComponent cc, @Nonnull PlayerRef pr) {
        // The checks run in a fixed order, and the first match wins. A player below max level sees
        // only "not ready", even if ascension is disabled or a cooldown is running.
        if (!CultivationManager.isMaxLevel(store, ref, cc)) {
            pr.sendMessage(Text.of("server.commands.ascend.playerMsg.statusNotReady"));
            return;
        }
        BreakthroughConfig cfg = Cultivation.getBreakthroughConfig().get();
        if (!cfg.isAscensionEnabled()) {
            pr.sendMessage(Text.of("server.commands.ascend.playerMsg.statusFeatureDisabled"));
            return;
        }
        AscensionComponent ac = store.getComponent(ref, AscensionComponent.getComponentType());
        if (ac != null && ac.isAttempting()) {
            float needed = AscensionManager.requiredSeconds(ac, cfg);
            // Progress is rounded to a whole percent: 30 s done of 120 s needed gives
            // round(3000/120) = 25. A non-positive requirement shows 0 instead of dividing by it.
            int percent = needed <= 0f ? 0 : Math.round(100f * ac.getProgressSeconds() / needed);
            pr.sendMessage(Text.of("server.commands.ascend.playerMsg.statusAttempting")
                    .param("percent", String.valueOf(percent)));
            return;
        }
        long cooldownUntil = ac == null ? 0L : ac.getCooldownUntilMillis();
        long now = System.currentTimeMillis();
        if (cooldownUntil > now) {
            // Integer division truncates the remainder, so 2999 ms left shows as 2 seconds, and
            // anything under one second shows 0.
            long secs = (cooldownUntil - now) / 1000L;
            pr.sendMessage(Text.of("server.commands.ascend.playerMsg.statusOnCooldown")
                    .param("seconds", String.valueOf(secs)));
            return;
        }
        int count = ac == null ? 0 : ac.getAscensionCount();
        // A player with no AscensionComponent counts as 0 ascensions and not a true ascension, so
        // they get the begin hint.
        boolean trueAsc = ac != null && ac.isTrueAscension();
        pr.sendMessage(Text.of("server.commands.ascend.playerMsg.statusReady")
                .param("count", String.valueOf(count)));
        if (!trueAsc) {
            pr.sendMessage(Text.of("server.commands.ascend.playerMsg.statusHintBegin"));
        }
        // The prestige hint depends only on the config flag. It can appear together with the begin
        // hint.
        if (cfg.isAscensionPrestigeEnabled()) {
            pr.sendMessage(Text.of("server.commands.ascend.playerMsg.statusHintPrestige"));
        }
    }
}
