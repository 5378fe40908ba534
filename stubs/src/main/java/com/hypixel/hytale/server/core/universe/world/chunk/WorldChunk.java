// Stand-in for the Hytale server: a chunk of the flat world.
package com.hypixel.hytale.server.core.universe.world.chunk;

public class WorldChunk { public int getHeight(int blockX, int blockZ) { return 64; } }
