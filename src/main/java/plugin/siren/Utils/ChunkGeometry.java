package plugin.siren.Utils;

import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;

import javax.annotation.Nullable;

/** Chunks of a world: where a player stands and how high the ground is. */
public final class ChunkGeometry {

    /** A chunk of a world; the key of sect claims, wards and abodes. */
    public record ChunkPos(String world, int x, int z) {}

    /** Height of the ground column, or null when its chunk is not there. */
    @Nullable
    public static Integer groundHeightAt(World world, int blockX, int blockZ) {
        var chunk = world.getChunk(ChunkUtil.indexChunkFromBlock(blockX, blockZ));
        return chunk == null ? null : chunk.getHeight(blockX, blockZ);
    }

    /** The chunk the player stands in; floored so negative positions fall in the chunk below. */
    public static ChunkPos chunkOf(PlayerRef player) {
        var ref = player.getReference();
        var pos = ref.getStore().getComponent(ref, TransformComponent.getComponentType()).getPosition();
        return new ChunkPos(ref.getStore().getExternalData().getWorld().getName(),
                ChunkUtil.chunkCoordinate((int) Math.floor(pos.x)), ChunkUtil.chunkCoordinate((int) Math.floor(pos.z)));
    }
}
