package plugin.siren.Utils.Tribulation;

import java.util.UUID;

/** SKELETON: to be written. */
public final class TribulationStormManager {
    /** Opens a storm zone of this tier, centred at x/z, for the given time. */
    public static void openZone(String world, double x, double z, float radius, TribulationTier tier, long durationMillis) { }
    public static TribulationTier covers(String world, double x, double z) { return null; }
    public static boolean isWearing(UUID uuid) { return false; }
    public static void markWearing(UUID uuid) { }
    public static void clearWearing(UUID uuid) { }
}
