/*
 * Runs celestial events through text commands. Every branch reads or changes state through static
 * CelestialManager calls and replies through the command context, so console senders work as well
 * as players. The root reports either the active event with its remaining minutes or the minutes
 * until the next one. The nested start and stop commands need the admin permission. List prints
 * every registered type with its enabled flag. Each command finishes synchronously and returns an
 * already-completed future.
 */
package plugin.siren.Commands;

import com.hypixel.hytale.server.core.command.system.AbstractCommand;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

import plugin.siren.Utils.Celestial.CelestialEventType;
import plugin.siren.Utils.Celestial.CelestialManager;
import plugin.siren.Utils.Text;

/**
 * Celestial events. The root command reports the current state; subcommands let admins
 * trigger or stop events, and anyone list the event types.
 *
 * <ul>
 *   <li>{@code celestial} — current event (or time until the next one)
 *   <li>{@code celestial start <id>} — force-start an event now (admin)
 *   <li>{@code celestial stop} — end the current event (admin)
 *   <li>{@code celestial list} — registered event types
 * </ul>
 */
public class CelestialCmd extends AbstractCommand {

    /**
     * The three nested commands are attached here. Start and stop add their own
     * "cultivation.admin" requirement on top of this node's "cultivation.celestial".
     */
    public CelestialCmd() {
        super("celestial", "server.commands.celestial.desc");
        addSubCommand(new StartCmd());
        addSubCommand(new StopCmd());
        addSubCommand(new ListCmd());
        requirePermission("cultivation.celestial");
        setPermissionGroups("hytale:None");
    }

    @Nonnull
    @Override
    protected CompletableFuture<Void> execute(@Nonnull CommandContext ctx) {
        // A null result means no event is running. That selects the idle message, which counts
        // down to the next event.
        CelestialEventType active = CelestialManager.active();
        if (active == null) {
            // Milliseconds are truncated to whole minutes: 150000 ms gives 2. A negative wait is
            // clamped to 0 before display.
            long minutes = CelestialManager.nextEventInMillis() / 60000L;
            ctx.sendMessage(Text.of("server.commands.celestial.playerMsg.statusIdle")
                    .param("minutes", String.valueOf(Math.max(0L, minutes))));
        } else {
            // Remaining time is floored at 1 minute, so an event with 59 seconds left shows 1
            // rather than 0 while it is still active.
            long left = Math.max(1L, CelestialManager.activeRemainingMillis() / 60000L);
            ctx.sendMessage(Text.of("server.commands.celestial.playerMsg.statusActive")
                    .param("event", Text.of(active.nameKey()))
                    .param("minutes", String.valueOf(left)));
        }
        return CompletableFuture.completedFuture(null);
    }

    private static final class StartCmd extends AbstractCommand {
        /**
         * The id is taken as a free string and only checked against registered types in execute.
         */
        private final RequiredArg<String> idArg = withRequiredArg("id",
                "server.commands.celestial.start.arg.id.desc", ArgTypes.STRING);

        private StartCmd() {
            super("start", "server.commands.celestial.start.desc");
            requirePermission("cultivation.admin");
            // Called with no groups, unlike the root and list commands, which pass "hytale:None".
            setPermissionGroups();
        }

        @Nonnull
        @Override
        protected CompletableFuture<Void> execute(@Nonnull CommandContext ctx) {
            String id = idArg.get(ctx);
            // An unknown id stops the command here with the unknownId message echoing the raw
            // input, and no start is attempted.
            CelestialEventType type = CelestialManager.getType(id);
            if (type == null) {
                ctx.sendMessage(
                        Text.of("server.commands.celestial.playerMsg.unknownId").param("id", id));
                return CompletableFuture.completedFuture(null);
            }
            // The boolean result decides the reply: false produces the "vetoed" message instead of
            // "started". Both messages carry the event's localized name.
            boolean started = CelestialManager.startEvent(type, true);
            ctx.sendMessage(Text.of(started
                            ? "server.commands.celestial.playerMsg.startedByAdmin"
                            : "server.commands.celestial.playerMsg.startVetoed")
                    .param("event", Text.of(type.nameKey())));
            return CompletableFuture.completedFuture(null);
        }
    }

    private static final class StopCmd extends AbstractCommand {
        private StopCmd() {
            super("stop", "server.commands.celestial.stop.desc");
            requirePermission("cultivation.admin");
            setPermissionGroups();
        }

        @Nonnull
        @Override
        protected CompletableFuture<Void> execute(@Nonnull CommandContext ctx) {
            CelestialEventType active = CelestialManager.active();
            // The short-circuit means endActiveEvent is called only when an event is active. A
            // false return from it also yields "nothing to stop".
            boolean stopped = active != null && CelestialManager.endActiveEvent(true);
            ctx.sendMessage(Text.of(stopped
                    ? "server.commands.celestial.playerMsg.stoppedByAdmin"
                    : "server.commands.celestial.playerMsg.nothingToStop"));
            return CompletableFuture.completedFuture(null);
        }
    }

    private static final class ListCmd extends AbstractCommand {
        private ListCmd() {
            super("list", "server.commands.celestial.list.desc");
            // No requirePermission call here, unlike start and stop, so this node adds no
            // permission of its own.
            setPermissionGroups("hytale:None");
        }

        @Nonnull
        @Override
        protected CompletableFuture<Void> execute(@Nonnull CommandContext ctx) {
            Collection<CelestialEventType> types = CelestialManager.allTypes();
            if (types.isEmpty()) {
                ctx.sendMessage(Text.of("server.commands.celestial.playerMsg.listEmpty"));
                return CompletableFuture.completedFuture(null);
            }
            ctx.sendMessage(Text.of("server.commands.celestial.playerMsg.listHeader"));
            // Each entry shows the raw id, which is the string start expects, alongside the
            // localized name and an enabled or disabled label.
            for (CelestialEventType t : types) {
                ctx.sendMessage(Text.of("server.commands.celestial.playerMsg.listEntry")
                        .param("id", t.id())
                        .param("event", Text.of(t.nameKey()))
                        .param("status", Text.of(t.enabled()
                                ? "server.commands.celestial.playerMsg.listEnabled"
                                : "server.commands.celestial.playerMsg.listDisabled")));
            }
            return CompletableFuture.completedFuture(null);
        }
    }
}
