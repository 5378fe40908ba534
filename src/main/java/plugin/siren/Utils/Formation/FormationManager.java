package plugin.siren.Utils.Formation;

import java.util.UUID;

/** SKELETON: to be written. */
public final class FormationManager {
    public static boolean isWardedAgainst(String world, int chunkX, int chunkZ, UUID player) { return false; }
}
