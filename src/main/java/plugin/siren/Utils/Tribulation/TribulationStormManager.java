package plugin.siren.Utils.Tribulation;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import plugin.siren.Cultivation;

/** Timed tribulation storm zones, and the players who wear a storm sky. */
public final class TribulationStormManager {

    private record Zone(String world, double x, double z, float radius, TribulationTier tier, long end) {}

    private static final Set<Zone> ZONES = ConcurrentHashMap.newKeySet();
    private static final Set<UUID> WEARING = ConcurrentHashMap.newKeySet();

    /** Opens a storm zone of this tier and the configured radius, centred on the entity, for the given seconds. */
    public static void openZone(Ref<EntityStore> ref, TribulationTier tier, float seconds) {
        var store = ref.getStore();
        var at = store.getComponent(ref, TransformComponent.getComponentType()).getPosition();
        ZONES.add(new Zone(store.getExternalData().getWorld().getName(), at.x, at.z, Cultivation.getBreakthroughConfig().get()
                .getTribulationStormRadius(), tier, System.currentTimeMillis() + (long) (seconds * 1000)));
    }

    /** The strongest tier of a live zone around x/z. */
    @Nullable
    public static TribulationTier covers(String world, double x, double z) {
        long now = System.currentTimeMillis();
        ZONES.removeIf(zone -> zone.end <= now);
        return ZONES.stream().filter(zone -> zone.world.equals(world) && Math.hypot(x - zone.x, z - zone.z) <= zone.radius)
                .map(Zone::tier).max(TribulationTier::compareTo).orElse(null);
    }

    public static boolean isWearing(UUID uuid) { return WEARING.contains(uuid); }
    public static void markWearing(UUID uuid) { WEARING.add(uuid); }
    public static void clearWearing(UUID uuid) { WEARING.remove(uuid); }
}
