package plugin.siren.Utils.Celestial;

import com.hypixel.hytale.server.core.universe.Universe;

import java.util.List;

import javax.annotation.Nullable;

import plugin.siren.Cultivation;
import plugin.siren.Utils.Text;

/** The celestial events of the config, the active one, and when it ends or the next starts. */
public final class CelestialManager {

    private static CelestialEventType active;
    /** End of the active event, else start of the next. */
    private static long until;

    /** When due, ends the active event or starts a random enabled type. */
    public static void tick() {
        if (nextEventInMillis() > 0 || endActiveEvent(false)) return;
        var on = allTypes().stream().filter(CelestialEventType::enabled).toList();
        // With no type enabled, wait for the next turn.
        if (on.isEmpty()) schedule();
        else startEvent(on.get((int) (Math.random() * on.size())), false);
    }

    @Nullable public static CelestialEventType active() { return active; }
    public static long nextEventInMillis() { return until - System.currentTimeMillis(); }
    public static long activeRemainingMillis() { return nextEventInMillis(); }

    @Nullable
    public static CelestialEventType getType(String id) {
        return allTypes().stream().filter(t -> t.id().equals(id)).findFirst().orElse(null);
    }

    public static List<CelestialEventType> allTypes() { return List.of(Cultivation.getCelestialConfig().get().getEvents()); }

    /** False (a veto) when an event is active, or the type is disabled and not forced by an admin. */
    public static boolean startEvent(CelestialEventType type, boolean byAdmin) {
        if (active != null || !type.enabled() && !byAdmin) return false;
        active = type;
        until = System.currentTimeMillis() + type.durationMillis();
        broadcast("started", type);
        return true;
    }

    /** False when no event is active. */
    public static boolean endActiveEvent(boolean byAdmin) {
        if (active == null) return false;
        broadcast(byAdmin ? "dispelled" : "ended", active);
        schedule();
        return true;
    }

    public static void schedule() {
        active = null;
        until = System.currentTimeMillis() + Cultivation.getCelestialConfig().get().nextWaitMillis();
    }

    private static void broadcast(String what, CelestialEventType type) {
        var msg = Text.of("server.cultivation.celestial." + what).param("event", Text.of(type.nameKey()));
        Universe.get().getPlayers().forEach(p -> p.sendMessage(msg));
    }
}
