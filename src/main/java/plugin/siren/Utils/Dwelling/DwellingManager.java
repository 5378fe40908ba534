/*
 * Maps each cultivator to one abode chunk for the running process only, and tells whether a chunk
 * is another cultivator's abode.
 */
package plugin.siren.Utils.Dwelling;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import plugin.siren.Utils.ChunkGeometry.ChunkPos;

/** Cave abodes of this session: one chunk per cultivator. */
public final class DwellingManager {

    private static final Map<UUID, ChunkPos> ABODES = new ConcurrentHashMap<>();

    /**
     * put replaces any earlier abode, so each owner holds one chunk.
     */
    public static void setAbode(UUID owner, ChunkPos chunk) { ABODES.put(owner, chunk); }

    public static boolean isWardedAgainst(String world, int chunkX, int chunkZ, UUID player) {
        var chunk = new ChunkPos(world, chunkX, chunkZ);
        // Scans every entry; the player's own abode never counts, and two owners may share a
        // chunk.
        return ABODES.entrySet().stream().anyMatch(e -> e.getValue().equals(chunk) && !e.getKey().equals(player));
    }
}
