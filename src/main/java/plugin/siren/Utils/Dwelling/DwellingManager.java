package plugin.siren.Utils.Dwelling;

import java.util.UUID;

/** SKELETON: to be written. */
public final class DwellingManager {
    public static boolean isWardedAgainst(String world, int chunkX, int chunkZ, UUID player) { return false; }
}
