package plugin.siren.ECS.Systems;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.system.DelayedSystem;
import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.Collection;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nonnull;

import org.joml.Vector3d;

import plugin.siren.Cultivation;
import plugin.siren.Utils.Config.SecretRealmConfig;
import plugin.siren.Utils.Realm.SecretRealmManager;

/**
 * Spontaneous realm opening.
 *
 * <p>When a world's roll is due, a random player is picked as the anchor and a few
 * candidate chunks at a random distance and angle around them are tried. The first
 * candidate the realm manager accepts gets a scheduled realm.
 */
public class SecretRealmScheduleSystem extends DelayedSystem<EntityStore> {

    /** Candidate chunks tried per roll before giving up. */
    private static final int MAX_PLACEMENT_ATTEMPTS = 6;

    public SecretRealmScheduleSystem(float intervalSeconds) {
        super(intervalSeconds);
    }

    @Override
    public void delayedTick(float dt, int systemIndex, @Nonnull Store<EntityStore> store) {
        if (!SecretRealmManager.isEnabled()) return;

        // Always sweep, even when the schedule is off: existing realms must still
        // close on time.
        long now = System.currentTimeMillis();
        SecretRealmManager.sweep(now);

        SecretRealmConfig config = Cultivation.getSecretRealmConfig().get();
        if (!config.isScheduleEnabled()) return;

        World world = store.getExternalData().getWorld();
        if (world == null) return;
        String worldName = world.getName();
        // Not due yet: nothing is rolled, and the current schedule is left as it is.
        if (!SecretRealmManager.isScheduleDue(worldName, now)) return;

        // World already at its cap: skip this roll.
        if (SecretRealmManager.countOpenInWorld(worldName, now) >= config.getMaxConcurrentPerWorld()) {
            SecretRealmManager.scheduleNextRoll(worldName, now);
            return;
        }

        Collection<PlayerRef> players = world.getPlayerRefs();
        // No players means no anchor. This returns without rescheduling, so the roll stays due and
        // is tried again on the next interval.
        if (players.isEmpty()) return;

        PlayerRef anchor = pickRandom(players);
        Ref<EntityStore> anchorRef = anchor.getReference();

        // No readable position for the anchor: skip this roll.
        TransformComponent transform = (anchorRef == null || !anchorRef.isValid())
                ? null
                : store.getComponent(anchorRef, TransformComponent.getComponentType());
        if (transform == null) {
            SecretRealmManager.scheduleNextRoll(worldName, now);
            return;
        }

        Vector3d pos = transform.getPosition();
        int anchorChunkX = ChunkUtil.chunkCoordinate((int) Math.floor(pos.x));
        int anchorChunkZ = ChunkUtil.chunkCoordinate((int) Math.floor(pos.z));
        // Swapped min and max config values are tolerated.
        int minRadius = Math.min(config.getScheduleAnchorMinRadiusChunks(), config.getScheduleAnchorMaxRadiusChunks());
        int maxRadius = Math.max(config.getScheduleAnchorMinRadiusChunks(), config.getScheduleAnchorMaxRadiusChunks());

        for (int attempt = 0; attempt < MAX_PLACEMENT_ATTEMPTS; attempt++) {
            // With min 4 and max 10 this is 4 + nextInt(7), so 4 to 10 chunks. Math.max keeps the
            // bound positive when the two are equal.
            int radius = minRadius + ThreadLocalRandom.current().nextInt(Math.max(1, maxRadius - minRadius + 1));
            double angle = ThreadLocalRandom.current().nextDouble(0.0, Math.PI * 2.0);
            // The polar offset is rounded to whole chunks. Radius 5 at angle 0 gives (+5, 0).
            int candidateX = anchorChunkX + (int) Math.round(Math.cos(angle) * radius);
            int candidateZ = anchorChunkZ + (int) Math.round(Math.sin(angle) * radius);

            // Open at the first candidate the manager accepts.
            if (SecretRealmManager.canOpenAt(worldName, candidateX, candidateZ)) {
                SecretRealmManager.openScheduled(worldName, candidateX, candidateZ);
                break;
            }
        }

        // Scheduled for the next interval regardless of whether anything opened.
        SecretRealmManager.scheduleNextRoll(worldName, now);
    }

    @Nonnull
    private static PlayerRef pickRandom(@Nonnull Collection<PlayerRef> players) {
        // Collection has no index access, so the collection is walked to the chosen position.
        int target = ThreadLocalRandom.current().nextInt(players.size());
        int index = 0;
        for (PlayerRef player : players) {
            if (index++ == target) return player;
        }
        // Unreachable while the collection is unchanged.
        return players.iterator().next();
    }
}
