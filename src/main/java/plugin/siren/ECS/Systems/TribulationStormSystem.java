package plugin.siren.ECS.Systems;

import com.hypixel.hytale.builtin.weather.components.WeatherTracker;
import com.hypixel.hytale.builtin.weather.resources.WeatherResource;
import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.component.ResourceType;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.query.Query;
import com.hypixel.hytale.component.system.tick.DelayedEntitySystem;
import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.server.core.asset.type.weather.config.Weather;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joml.Vector3d;

import plugin.siren.Cultivation;
import plugin.siren.Utils.Config.BreakthroughConfig;
import plugin.siren.Utils.Tribulation.TribulationStormManager;
import plugin.siren.Utils.Tribulation.TribulationTier;

/**
 * Darkens the sky over tribulation zones by overriding each standing player's weather, and hands
 * the sky back to the server's own weather when they step out.
 *
 * <p>Which zones exist and which tier covers a position are decided by
 * {@link TribulationStormManager}; the weather shown for a tier comes from
 * {@link TribulationTier#weatherId} and is resolved to an index once per tier.
 *
 * <p>{@link WeatherTracker#clearOverrideWeatherIndex} does not send anything by itself, so when a
 * player leaves a zone the server's current weather is sent to them right after the override is
 * cleared.
 */
public class TribulationStormSystem extends DelayedEntitySystem<EntityStore> {

    /** Suggested interval, in seconds, between checks. */
    public static final float CHECK_INTERVAL_SECONDS = 1.0f;

    /**
     * Resolved lazily on first use and then reused; null only means no lookup has succeeded yet.
     */
    @Nullable private ComponentType<EntityStore, WeatherTracker> weatherTrackerType;
    @Nullable private ResourceType<EntityStore, WeatherResource> weatherResourceType;

    /**
     * Storm weather index per tier, resolved once by its id. Zero means not resolved yet, or that
     * the tier has no weather asset to show.
     */
    private final int[] stormWeatherIndexes = new int[TribulationTier.values().length];

    /** Set once a required lookup has failed, so the system stands down for the session. */
    private boolean unavailable;

    /** Warns once for a tier whose asset is missing, not once per tick under it. */
    private final Set<TribulationTier> warnedTiers = EnumSet.noneOf(TribulationTier.class);

    /**
     * The interval is passed straight to the base system; CHECK_INTERVAL_SECONDS is only a
     * suggested value for it.
     */
    public TribulationStormSystem(float intervalSeconds) {
        super(intervalSeconds);
    }

    @Override
    @Nonnull
    public Query<EntityStore> getQuery() {
        return Query.and(PlayerRef.getComponentType(), TransformComponent.getComponentType());
    }

    @Override
    public void tick(
            float dt,
            int index,
            @Nonnull ArchetypeChunk<EntityStore> archetypeChunk,
            @Nonnull Store<EntityStore> store,
            @Nonnull CommandBuffer<EntityStore> commandBuffer) {
        // Once set, this flag is never cleared, so no player is overridden or restored for the
        // rest of the session.
        if (unavailable) {
            return;
        }

        // The config is read again on every pass, so a change to the enable flag or the transition
        // time applies on the next check.
        BreakthroughConfig config = Cultivation.getBreakthroughConfig().get();
        if (!config.isTribulationStormEnabled()) {
            return;
        }

        PlayerRef playerRef = archetypeChunk.getComponent(index, PlayerRef.getComponentType());
        if (playerRef == null || !playerRef.isValid()) {
            return;
        }

        TransformComponent transform = archetypeChunk.getComponent(index, TransformComponent.getComponentType());
        if (transform == null) {
            return;
        }

        World world = store.getExternalData().getWorld();
        if (world == null) {
            return;
        }

        Vector3d position = transform.getPosition();
        // Only x and z are checked, so a player's height never changes which tier covers them.
        TribulationTier tier = TribulationStormManager.covers(world.getName(), position.x, position.z);

        // Players outside every zone are only touched if they still wear a storm sky to hand back.
        boolean underStorm = tier != null;
        // The wearing record is keyed by player UUID and is the only memory of who currently has a
        // storm sky.
        if (!underStorm && !TribulationStormManager.isWearing(playerRef.getUuid())) {
            return;
        }

        ComponentType<EntityStore, WeatherTracker> trackerType = resolveTrackerType();
        if (trackerType == null) {
            return;
        }

        WeatherTracker tracker = commandBuffer.getComponent(archetypeChunk.getReferenceTo(index), trackerType);
        if (tracker == null) {
            // Without a tracker nothing can be sent; the wearing record is kept for a later pass.
            return;
        }

        // The restore runs before the record is dropped. The override is always cleared, even if
        // the server weather cannot be sent, so the player is not revisited after this.
        if (!underStorm) {
            restoreNaturalSky(store, playerRef, tracker, config);
            TribulationStormManager.clearWearing(playerRef.getUuid());
            return;
        }

        int stormWeatherIndex = resolveStormWeatherIndex(tier, config);
        // Zero means the tier has no usable asset or the system has just disabled itself. Nothing
        // is sent and the player is not marked as wearing.
        if (stormWeatherIndex == 0) {
            return;
        }

        // Re-sent on every pass, so a client that missed one update is corrected on the next check.
        tracker.setOverrideWeatherIndex(stormWeatherIndex);
        tracker.sendWeatherIndex(
                playerRef, stormWeatherIndex, config.getTribulationStormTransitionSeconds());
        TribulationStormManager.markWearing(playerRef.getUuid());
    }

    /**
     * Clears the storm override and sends the player the server's own current weather.
     */
    private void restoreNaturalSky(
            @Nonnull Store<EntityStore> store,
            @Nonnull PlayerRef playerRef,
            @Nonnull WeatherTracker tracker,
            @Nonnull BreakthroughConfig config) {
        tracker.clearOverrideWeatherIndex();

        ResourceType<EntityStore, WeatherResource> resourceType = resolveResourceType();
        if (resourceType == null) {
            return;
        }

        WeatherResource weatherResource = store.getResource(resourceType);
        if (weatherResource == null) {
            return;
        }

        // A forced weather wins; 0 means none is forced, so use the player's environment weather.
        int naturalWeatherIndex = weatherResource.getForcedWeatherIndex();
        if (naturalWeatherIndex == 0) {
            naturalWeatherIndex = weatherResource.getWeatherIndexForEnvironment(tracker.getEnvironmentId());
        }
        // Integer.MIN_VALUE is the not-found result of the index lookup, so nothing is sent here.
        if (naturalWeatherIndex == Integer.MIN_VALUE) {
            return;
        }

        tracker.sendWeatherIndex(
                playerRef, naturalWeatherIndex, config.getTribulationStormTransitionSeconds());
    }

    @Nullable
    private ComponentType<EntityStore, WeatherTracker> resolveTrackerType() {
        if (weatherTrackerType == null) {
            try {
                // Throwable is caught so that linkage errors are also turned into a clean
                // stand-down instead of failing every tick.
                weatherTrackerType = WeatherTracker.getComponentType();
            } catch (Throwable throwable) {
                disable("its WeatherTracker component type could not be resolved", throwable);
                return null;
            }
        }

        return weatherTrackerType;
    }

    @Nullable
    private ResourceType<EntityStore, WeatherResource> resolveResourceType() {
        // A failure here only costs the immediate sky restore, so it warns without disabling the system.
        if (weatherResourceType == null) {
            try {
                weatherResourceType = WeatherResource.getResourceType();
            } catch (Throwable throwable) {
                Cultivation.LOGGER.atWarning().withCause(throwable).log(
                        "Cultivation could not resolve the weather resource - tribulation skies will "
                                + "fade back on the server's own timing instead of the configured one.");
                return null;
            }
        }

        return weatherResourceType;
    }

    /**
     * The index of the storm weather for a tier, looked up by its weather id, or 0 when there is
     * none to show. Only successful lookups are cached.
     */
    private int resolveStormWeatherIndex(@Nonnull TribulationTier tier, @Nonnull BreakthroughConfig config) {
        // The slot is picked by enum ordinal, and the array is sized to
        // TribulationTier.values().length so every tier has one.
        int cached = stormWeatherIndexes[tier.ordinal()];
        if (cached != 0) {
            return cached;
        }

        String id = tier.weatherId(config);
        int index;
        try {
            index = Weather.getAssetMap().getIndex(id);
        } catch (Throwable throwable) {
            // An unreadable asset map is not a per-tier problem; stand the whole system down.
            disable("the weather asset map could not be read", throwable);
            return 0;
        }

        // Both not-found and 0 are rejected. 0 cannot be cached because it marks an unresolved
        // slot, so a missing asset is looked up again on each pass but warned about only once per
        // tier.
        if (index == Integer.MIN_VALUE || index == 0) {
            if (warnedTiers.add(tier)) {
                Cultivation.LOGGER.atWarning().log(
                        "Cultivation found no weather asset named '%s' for the %s tribulation tier "
                                + "(Tribulation-Storm-Weather-%s). That band's sky will not darken; its "
                                + "lightning is unaffected.",
                        id, tier, tier);
            }

            return 0;
        }

        stormWeatherIndexes[tier.ordinal()] = index;
        return index;
    }

    /**
     * Switches the whole system off for the rest of the session and logs why.
     */
    private void disable(@Nonnull String because, @Nullable Throwable throwable) {
        // The flag is set before logging, so later ticks return early even if the log call throws.
        unavailable = true;
        HytaleLogger.Api log = Cultivation.LOGGER.atWarning();
        if (throwable != null) {
            log = log.withCause(throwable);
        }
        log.log(
                "Cultivation tribulation storms are switched off for this session because %s. "
                        + "Tribulations will still strike; the sky simply will not darken.",
                because);
    }
}
