// Stand-in for the Hytale server: chunk maths, 32-block chunks.
package com.hypixel.hytale.math.util;

public final class ChunkUtil {
    public static int chunkCoordinate(int block) { return block >> 5; }
    public static int minBlock(int chunk) { return chunk << 5; }
    public static long indexChunk(int cx, int cz) { return ((long) cx << 32) | (cz & 0xFFFFFFFFL); }
    public static long indexChunkFromBlock(int x, int z) { return indexChunk(x >> 5, z >> 5); }
}
