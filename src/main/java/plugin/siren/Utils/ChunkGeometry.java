package plugin.siren.Utils;

import com.hypixel.hytale.server.core.universe.world.World;

/** SKELETON: to be written. */
public final class ChunkGeometry {
    public static Integer groundHeightAt(World world, int blockX, int blockZ) { return null; }
}
