// Stand-in for the Hytale server: chunk maths, 32-block chunks.
package com.hypixel.hytale.math.util;

public final class ChunkUtil {
    public static int chunkCoordinate(int block) { return block >> 5; }
    public static int minBlock(int chunk) { return chunk << 5; }
    public static long indexChunkFromBlock(int x, int z) { return ((long) (x >> 5) << 32) | ((z >> 5) & 0xFFFFFFFFL); }
}
