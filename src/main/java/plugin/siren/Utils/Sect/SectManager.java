package plugin.siren.Utils.Sect;

import java.util.UUID;

/** SKELETON: to be written. */
public final class SectManager {
    public static Sect getSectHolding(String world, int chunkX, int chunkZ) { return null; }
    public static Sect getSectOf(UUID member) { return null; }
}
