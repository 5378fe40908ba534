package plugin.siren.Utils;

import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.protocol.Color;

import org.joml.Vector3d;

/** Shared pieces of the plug-in's map markers. */
public final class CultivationMarkers {

    /** Colour of a 0xRRGGBB value. */
    public static Color rgb(int rgb) { return new Color((byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb); }

    /** The centre of a chunk, at height 0. */
    public static Transform centreOf(int chunkX, int chunkZ) {
        return new Transform(new Vector3d(ChunkUtil.minBlock(chunkX) + 16, 0, ChunkUtil.minBlock(chunkZ) + 16));
    }
}
