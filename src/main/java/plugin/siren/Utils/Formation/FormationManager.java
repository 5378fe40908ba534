package plugin.siren.Utils.Formation;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import plugin.siren.Utils.ChunkGeometry.ChunkPos;

/** Ward formations of this session: each warded chunk and who laid its ward last. */
public final class FormationManager {

    private static final Map<ChunkPos, UUID> WARDS = new ConcurrentHashMap<>();

    public static void ward(ChunkPos chunk, UUID owner) { WARDS.put(chunk, owner); }

    public static boolean isWardedAgainst(String world, int chunkX, int chunkZ, UUID player) {
        UUID owner = WARDS.get(new ChunkPos(world, chunkX, chunkZ));
        return owner != null && !owner.equals(player);
    }
}
