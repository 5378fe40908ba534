package plugin.siren.Utils.Tribulation;

import java.util.UUID;

/** SKELETON: to be written. */
public final class TribulationStormManager {
    public static TribulationTier covers(String world, double x, double z) { return null; }
    public static boolean isWearing(UUID uuid) { return false; }
    public static void markWearing(UUID uuid) { }
    public static void clearWearing(UUID uuid) { }
}
