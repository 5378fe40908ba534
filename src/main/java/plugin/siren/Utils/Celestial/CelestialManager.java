package plugin.siren.Utils.Celestial;

import java.util.Collection;
import java.util.List;

/** SKELETON: to be written. */
public final class CelestialManager {
    public static CelestialEventType active() { return null; }
    public static long nextEventInMillis() { return 0L; }
    public static long activeRemainingMillis() { return 0L; }
    public static CelestialEventType getType(String id) { return null; }
    public static boolean startEvent(CelestialEventType type, boolean byAdmin) { return false; }
    public static boolean endActiveEvent(boolean byAdmin) { return false; }
    public static Collection<CelestialEventType> allTypes() { return List.of(); }
}
