package plugin.siren.Utils;

import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.protocol.Color;

import org.joml.Vector3d;

/** SKELETON: to be written. */
public final class CultivationMarkers {
    public static Color rgb(int rgb) { return new Color((byte) 0, (byte) 0, (byte) 0); }
    public static Transform centreOf(int chunkX, int chunkZ) { return new Transform(new Vector3d()); }
}
