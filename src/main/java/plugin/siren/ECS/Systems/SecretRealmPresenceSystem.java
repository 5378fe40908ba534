package plugin.siren.ECS.Systems;

import com.hypixel.hytale.builtin.weather.components.WeatherTracker;
import com.hypixel.hytale.builtin.weather.resources.WeatherResource;
import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.ResourceType;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.query.Query;
import com.hypixel.hytale.component.system.tick.DelayedEntitySystem;
import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.math.vector.Rotation3f;
import com.hypixel.hytale.server.core.asset.type.weather.config.Weather;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.npc.NPCPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joml.Vector3d;

import plugin.siren.API.CultivationAPI;
import plugin.siren.Cultivation;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.ECS.Components.SecretRealmStateComponent;
import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.Utils.Beast.BeastRegistry;
import plugin.siren.Utils.ChunkGeometry;
import plugin.siren.Utils.Config.BeastSpecies;
import plugin.siren.Utils.Config.SecretRealmConfig;
import plugin.siren.Utils.Realm.SecretRealmManager;
import plugin.siren.Utils.Realm.SecretRealmSite;
import plugin.siren.Utils.Text;

/**
 * Watches every cultivator in the world and decides, once per presence tick,
 * how they relate to the Secret Realm sites around them.
 *
 * <p>Three things are decided together here:
 * <ol>
 *   <li>the <b>border</b> - players below a site's entry realm are pushed back
 *       outside its footprint;</li>
 *   <li>the <b>atmosphere</b> - entering a realm hands the sky to the configured
 *       weather, and leaving hands it back to the server's own weather;</li>
 *   <li>the <b>stocking</b> - first entry into a site spawns its inhabitants.</li>
 * </ol>
 *
 * <p>Closing a realm does not teleport anyone immediately. Players still inside
 * the old footprint are warned, and only once the site is gone are they escorted
 * out on the side they are standing.
 *
 * <p><b>Failure containment.</b> The weather types are resolved lazily inside a
 * try/catch. If the tracker type or the weather asset map cannot be read, the
 * atmosphere half of the feature is switched off for the rest of the session
 * while the border logic keeps running.
 */
public class SecretRealmPresenceSystem extends DelayedEntitySystem<EntityStore> {

    private final ComponentType<EntityStore, CultivationComponent> cultivationComponentType;

    /** Resolved once, lazily. {@code null} until first use or after a failed resolve. */
    @Nullable private ComponentType<EntityStore, WeatherTracker> weatherTrackerType;
    @Nullable private ResourceType<EntityStore, WeatherResource> weatherResourceType;

    /**
     * Configured weather id resolved to the asset map's numeric index. {@code 0}
     * means "not resolved yet"; a lookup that yields 0 is treated as a missing asset.
     */
    private int atmosphereWeatherIndex = 0;

    /**
     * Set the first time the weather tracker type or the weather asset map cannot be
     * read. Once set, {@link #pushAtmosphere} returns immediately instead of
     * re-attempting the lookup every presence tick.
     */
    private boolean weatherUnavailable;

    /** Guards the one-time warning for a weather id that resolves to no asset. */
    private boolean warnedMissingWeatherAsset;

    /**
     * The interval is handed to DelayedEntitySystem, so each matching player is evaluated once per
     * presence interval rather than every server tick.
     */
    public SecretRealmPresenceSystem(float presenceIntervalSeconds,
                                     ComponentType<EntityStore, CultivationComponent> cultivationComponentType) {
        super(presenceIntervalSeconds);
        this.cultivationComponentType = cultivationComponentType;
    }

    @Nonnull
    @Override
    public Query<EntityStore> getQuery() {
        // Only entities with all three components are visited, so a player without a cultivation
        // component is never bordered, given weather or used to stock a site.
        return Query.and(cultivationComponentType, PlayerRef.getComponentType(),
                TransformComponent.getComponentType());
    }

    @Override
    public void tick(float dt, int index, @Nonnull ArchetypeChunk<EntityStore> archetypeChunk,
                     @Nonnull Store<EntityStore> store, @Nonnull CommandBuffer<EntityStore> commandBuffer) {
        // Returns before any state is read or written, so while the feature is off nobody is
        // turned away, escorted or has their sky restored.
        if (!SecretRealmManager.isEnabled()) return;

        Ref<EntityStore> ref = archetypeChunk.getReferenceTo(index);
        if (ref == null || !ref.isValid()) return;

        PlayerRef playerRef = archetypeChunk.getComponent(index, PlayerRef.getComponentType());
        if (playerRef == null || !playerRef.isValid()) return;

        TransformComponent transform = archetypeChunk.getComponent(index, TransformComponent.getComponentType());
        World world = store.getExternalData().getWorld();
        if (transform == null || world == null) return;

        SecretRealmConfig config = Cultivation.getSecretRealmConfig().get();
        Vector3d pos = transform.getPosition();
        // Floor before the int cast so negative coordinates land in the right chunk: x = -0.5
        // floors to block -1, while a plain cast would give block 0.
        int chunkX = ChunkUtil.chunkCoordinate((int) Math.floor(pos.x));
        int chunkZ = ChunkUtil.chunkCoordinate((int) Math.floor(pos.z));

        // A missing state component is created and queued here, and the same instance is then
        // changed below during this tick.
        SecretRealmStateComponent state = commandBuffer.getComponent(ref,
                SecretRealmStateComponent.getComponentType());
        if (state == null) {
            state = new SecretRealmStateComponent();
            commandBuffer.putComponent(ref, SecretRealmStateComponent.getComponentType(), state);
        }

        long now = System.currentTimeMillis();
        // The site found here may already be past its close time; it is still handed to the
        // outside path so players in its grace window are handled.
        SecretRealmSite tracked = SecretRealmManager.findSite(world.getName(), chunkX, chunkZ);
        // A site that is found but no longer open still goes down the outside path as the grace
        // site, so players on a just-closed footprint are handled there.
        boolean open = tracked != null && tracked.isOpen(now);

        if (open) {
            handleInsideOpenRealm(store, world, commandBuffer, ref, playerRef, state, tracked, now, config, pos);
        } else {
            handleOutsideOpenRealm(store, commandBuffer, ref, playerRef, state, tracked, world,
                    chunkX, chunkZ, pos, transform, config);
        }
    }

    // ----- Inside -----

    private void handleInsideOpenRealm(@Nonnull Store<EntityStore> store, @Nonnull World world,
                                       @Nonnull CommandBuffer<EntityStore> commandBuffer,
                                       @Nonnull Ref<EntityStore> ref, @Nonnull PlayerRef playerRef,
                                       @Nonnull SecretRealmStateComponent state,
                                       @Nonnull SecretRealmSite site, long now,
                                       @Nonnull SecretRealmConfig config, @Nonnull Vector3d pos) {
        // -1 stands for "no cultivation realm", and the check below treats it as not eligible.
        int realmOrdinal = -1;
        CultivationRealm realm = CultivationAPI.getRealm(commandBuffer, ref);
        if (realm != null) realmOrdinal = realm.ordinal();

        if (realmOrdinal < 0 || !SecretRealmManager.isEligible(site, realmOrdinal, playerRef.getUuid())) {
            // Not allowed in: drop any realm state they still carry and push them back out.
            if (state.getInsideSiteId() != null) {
                // The sky is restored before the inside state is cleared, so an ineligible player
                // does not keep the realm weather after losing access.
                restoreSky(store, commandBuffer, ref, playerRef);
                state.clearInside();
            }

            turnAway(world, site, pos, ref, commandBuffer);
            playerRef.sendMessage(Text.of("server.cultivation.realm.playerMsg.tooLow")
                    .param("realm", Text.of(CultivationRealm
                            .get(site.getMinEntryRealm()).getTranslationKey())));
            return;
        }

        // Eligible. First step across this site's threshold?
        boolean justEntered = !site.getId().equals(state.getInsideSiteId());
        if (justEntered) {
            state.markInside(site.getId(), site.getWorld(), site.getChunkX(), site.getChunkZ(),
                    site.getRadiusChunks());
            // Stocking is latched on the site rather than on the player, so later entrants and
            // re-entries do not spawn inhabitants again.
            stockIfNeeded(commandBuffer, world, site, config);
            playerRef.sendMessage(Text.of("server.cultivation.realm.playerMsg.entered"));
        }

        // Held every tick, not just on entry.
        pushAtmosphere(store, commandBuffer, ref, playerRef, config);

        // Warn once as the close approaches.
        if (!state.isWarnedClosing() && site.isWithinWarningWindow(now, config.getWarningSeconds())) {
            state.markWarnedClosing();
            playerRef.sendMessage(Text.of("server.cultivation.realm.playerMsg.warning")
                    .param("seconds", String.valueOf((int) config.getWarningSeconds())));
        }
    }

    /** Push the player back outside the site, on the side they are standing. */
    private static void turnAway(@Nonnull World world, @Nonnull SecretRealmSite site,
                                 @Nonnull Vector3d pos, @Nonnull Ref<EntityStore> ref,
                                 @Nonnull CommandBuffer<EntityStore> commandBuffer) {
        TransformComponent transform = commandBuffer.getComponent(ref, TransformComponent.getComponentType());
        if (transform == null) return;

        escortTo(transform, site.getChunkX(), site.getChunkZ(), site.getRadiusChunks(), pos);
    }

    // ----- Grace and escort -----

    private void handleOutsideOpenRealm(@Nonnull Store<EntityStore> store,
                                        @Nonnull CommandBuffer<EntityStore> commandBuffer,
                                        @Nonnull Ref<EntityStore> ref, @Nonnull PlayerRef playerRef,
                                        @Nonnull SecretRealmStateComponent state,
                                        @Nullable SecretRealmSite trackedInGrace,
                                        @Nonnull World world, int chunkX, int chunkZ,
                                        @Nonnull Vector3d pos, @Nonnull TransformComponent transform,
                                        @Nonnull SecretRealmConfig config) {
        if (state.getInsideSiteId() == null) return;

        // Only the footprint they were last inside matters here.
        String siteWorld = state.getEscortWorld();
        // Square (Chebyshev) distance in chunks against the saved footprint, so this still works
        // after the site itself is gone. With a saved centre (10, 4) and radius 2, chunk (12, 1)
        // gives max(2, 3) = 3 > 2, which counts as outside.
        boolean stillWithinOldFootprint =
                siteWorld != null
                        && siteWorld.equals(world.getName())
                        && Math.max(Math.abs(chunkX - state.getEscortChunkX()), Math.abs(chunkZ - state.getEscortChunkZ()))
                        <= state.getEscortRadiusChunks();

        if (!stillWithinOldFootprint) {
            // They have left the footprint; stop overriding their sky.
            restoreSky(store, commandBuffer, ref, playerRef);
            state.clearInside();
            return;
        }

        // On the first tick after the close, the sky is restored and the grace period is
        // announced, then the method returns. An escort can therefore happen at the earliest on a
        // later tick.
        if (!state.isFarewellSent()) {
            state.markFarewellSent();
            restoreSky(store, commandBuffer, ref, playerRef);
            playerRef.sendMessage(Text.of("server.cultivation.realm.playerMsg.sealed")
                    .param("seconds", String.valueOf((int) config.getGraceSeconds())));
            return;
        }

        // The site is gone but they are still on its old footprint: walk them out.
        if (trackedInGrace == null) {
            escortTo(transform, state.getEscortChunkX(), state.getEscortChunkZ(), state.getEscortRadiusChunks(), pos);
            playerRef.sendMessage(Text.of("server.cultivation.realm.playerMsg.escorted"));
            // Clearing here ends the grace handling, so the escort and its message happen once.
            state.clearInside();
        }
        // else: the closed site is still in its grace window.
    }

    /** Drop the player just past the site edge, on the side they are standing. */
    private static void escortTo(@Nonnull TransformComponent transform, int siteChunkX, int siteChunkZ,
                                 int radiusChunks, @Nonnull Vector3d currentPos) {
        // Centre of the site's chunk: the chunk's first block plus 16.
        double centerX = ChunkUtil.minBlock(siteChunkX) + 16.0;
        double centerZ = ChunkUtil.minBlock(siteChunkZ) + 16.0;
        // Radius 2 gives 96 blocks on each axis. Both axes are pushed, so the player lands
        // diagonally past a corner of the square footprint. Players exactly on the centre line go
        // to the positive side.
        double edgeDistance = (radiusChunks + 1) * 32.0;
        double signX = currentPos.x >= centerX ? 1.0 : -1.0;
        double signZ = currentPos.z >= centerZ ? 1.0 : -1.0;
        double newX = centerX + signX * edgeDistance;
        double newZ = centerZ + signZ * edgeDistance;
        transform.teleportPosition(new Vector3d(newX, currentPos.y, newZ));
    }

    // ----- Stocking -----

    /** First entry only. The one-shot latch is set before the queue runs so a second
     *  entrant racing the same realm can never trigger a second spawn. */
    private static void stockIfNeeded(@Nonnull CommandBuffer<EntityStore> commandBuffer,
                                      @Nonnull World world, @Nonnull SecretRealmSite site,
                                      @Nonnull SecretRealmConfig config) {
        if (site.isStocked()) return;
        site.markStocked();
        // Spawning is deferred to the command buffer. If it ends up spawning nothing, the site
        // stays marked stocked and is not retried.
        commandBuffer.run(store -> spawnInhabitants(store, world, site, config));
    }

    private static void spawnInhabitants(@Nonnull Store<EntityStore> store, @Nonnull World world,
                                         @Nonnull SecretRealmSite site,
                                         @Nonnull SecretRealmConfig config) {
        List<BeastSpecies> eligible = new ArrayList<>();
        for (BeastSpecies species : BeastRegistry.all()) {
            if (species.getMinRealm() >= config.getBeastMinSpeciesRealm()) eligible.add(species);
        }
        if (eligible.isEmpty()) return;

        // A swapped min and max is tolerated. With min 3 and max 6 the count is 3 + nextInt(4), so
        // 3 to 6 inclusive. Equal bounds that are negative give 0.
        int min = Math.min(config.getBeastCountMin(), config.getBeastCountMax());
        int max = Math.max(config.getBeastCountMin(), config.getBeastCountMax());
        int count = min >= max
                ? Math.max(0, min)
                : min + ThreadLocalRandom.current().nextInt(max - min + 1);

        int centerBlockX = ChunkUtil.minBlock(site.getChunkX()) + 16;
        int centerBlockZ = ChunkUtil.minBlock(site.getChunkZ()) + 16;
        // Place across the whole footprint, not just at the centre.
        int span = Math.max(1, site.getRadiusChunks() * 32);

        for (int i = 0; i < count; i++) {
            BeastSpecies species = eligible.get(ThreadLocalRandom.current().nextInt(eligible.size()));
            int blockX = centerBlockX + ThreadLocalRandom.current().nextInt(-span, span + 1);
            int blockZ = centerBlockZ + ThreadLocalRandom.current().nextInt(-span, span + 1);

            Integer groundY = ChunkGeometry.groundHeightAt(world, blockX, blockZ);
            // Columns with no ground are skipped, not retried, so fewer than count inhabitants can
            // appear.
            if (groundY == null) continue;

            // Centre of the block column, one block above the ground surface.
            Vector3d position = new Vector3d(blockX + 0.5, groundY + 1.0, blockZ + 0.5);
            NPCPlugin.get().spawnNPC(store, species.getRoleId(), null, position, new Rotation3f());
        }
    }

    // ----- Atmosphere -----

    private void pushAtmosphere(@Nonnull Store<EntityStore> store,
                                @Nonnull CommandBuffer<EntityStore> commandBuffer,
                                @Nonnull Ref<EntityStore> ref, @Nonnull PlayerRef playerRef,
                                @Nonnull SecretRealmConfig config) {
        // Once weather is unavailable, no sky is pushed and no player is marked, so restoreSky has
        // nothing to undo.
        if (weatherUnavailable) return;
        ComponentType<EntityStore, WeatherTracker> trackerType = resolveTrackerType();
        if (trackerType == null) return;
        WeatherTracker tracker = commandBuffer.getComponent(ref, trackerType);
        if (tracker == null) return;

        int weatherIndex = resolveWeatherIndex(config);
        // An index of 0 means no usable asset. Returning before marking keeps restoreSky from
        // sending anything for this player.
        if (weatherIndex == 0) return;

        tracker.setOverrideWeatherIndex(weatherIndex);
        tracker.sendWeatherIndex(playerRef, weatherIndex, config.getAtmosphereTransitionSeconds());
        // The mark is set only after a sky was actually sent. restoreSky uses it to know what to
        // undo.
        SecretRealmManager.markWearingAtmosphere(playerRef.getUuid());
    }

    private void restoreSky(@Nonnull Store<EntityStore> store,
                            @Nonnull CommandBuffer<EntityStore> commandBuffer,
                            @Nonnull Ref<EntityStore> ref, @Nonnull PlayerRef playerRef) {
        // Calling this for a player who never got the atmosphere does nothing.
        if (!SecretRealmManager.isWearingAtmosphere(playerRef.getUuid())) return;

        ComponentType<EntityStore, WeatherTracker> trackerType = resolveTrackerType();
        // The mark is dropped even when the tracker cannot be reached, so the restore is not
        // attempted again every tick.
        if (trackerType == null) {
            SecretRealmManager.clearWearingAtmosphere(playerRef.getUuid());
            return;
        }
        WeatherTracker tracker = commandBuffer.getComponent(ref, trackerType);
        if (tracker == null) {
            SecretRealmManager.clearWearingAtmosphere(playerRef.getUuid());
            return;
        }

        // The override is cleared before the resource lookup. If that lookup fails, the player
        // still returns to server weather, on the server's own timing.
        tracker.clearOverrideWeatherIndex();

        // Hand the sky back to the weather the server currently has for this
        // environment, or its forced weather if one is set.
        ResourceType<EntityStore, WeatherResource> resourceType = resolveResourceType();
        if (resourceType != null) {
            WeatherResource weatherResource = store.getResource(resourceType);
            if (weatherResource != null) {
                // Forced weather takes precedence. 0 means none is forced, so the environment's
                // current weather is used. Integer.MIN_VALUE means no weather is known, and
                // nothing is sent.
                int natural = weatherResource.getForcedWeatherIndex();
                if (natural == 0) {
                    natural = weatherResource.getWeatherIndexForEnvironment(tracker.getEnvironmentId());
                }
                if (natural != Integer.MIN_VALUE) {
                    // Read here because this method takes no config parameter.
                    SecretRealmConfig config = Cultivation.getSecretRealmConfig().get();
                    tracker.sendWeatherIndex(playerRef, natural, config.getAtmosphereTransitionSeconds());
                }
            }
        }
        SecretRealmManager.clearWearingAtmosphere(playerRef.getUuid());
    }

    // ----- Lazy, fault-contained engine lookups -----

    @Nullable
    private ComponentType<EntityStore, WeatherTracker> resolveTrackerType() {
        if (weatherTrackerType == null) {
            try {
                weatherTrackerType = WeatherTracker.getComponentType();
            } catch (Throwable t) {
                weatherUnavailable = true;
                Cultivation.LOGGER.atWarning().withCause(t).log(
                        "Cultivation could not resolve WeatherTracker - Secret Realm atmosphere skies are"
                                + " switched off for this session. Realms still open, close and grant every"
                                + " other benefit normally.");
                return null;
            }
        }
        return weatherTrackerType;
    }

    @Nullable
    private ResourceType<EntityStore, WeatherResource> resolveResourceType() {
        // Unlike the tracker lookup, a failure here does not set weatherUnavailable. Pushing skies
        // continues, and only the hand-back send is skipped.
        if (weatherResourceType == null) {
            try {
                weatherResourceType = WeatherResource.getResourceType();
            } catch (Throwable t) {
                Cultivation.LOGGER.atWarning().withCause(t).log(
                        "Cultivation could not resolve the weather resource - a realm's"
                                + " atmosphere will fade back on the server's own timing instead of"
                                + " the configured one.");
                return null;
            }
        }
        return weatherResourceType;
    }

    /** Resolve the configured weather id to a numeric index once per session. */
    private int resolveWeatherIndex(@Nonnull SecretRealmConfig config) {
        // A miss is not cached. It returns 0, so the lookup repeats on every call until the asset
        // exists, and only the warning is one-time.
        if (atmosphereWeatherIndex != 0) return atmosphereWeatherIndex;

        String id = config.getAtmosphereWeatherId();
        try {
            int resolved = Weather.getAssetMap().getIndex(id);
            // Both Integer.MIN_VALUE and 0 count as missing, so a weather at index 0 can never be
            // used as the atmosphere.
            if (resolved == Integer.MIN_VALUE || resolved == 0) {
                // Realms still work; their sky just does not change.
                if (!warnedMissingWeatherAsset) {
                    warnedMissingWeatherAsset = true;
                    Cultivation.LOGGER.atWarning().log(
                            "Cultivation found no weather asset named '%s' for"
                                    + " Secret-Realm-Config's Atmosphere-Weather-Id - realms will open normally,"
                                    + " their sky simply will not change.", id);
                }
                return 0;
            }
            atmosphereWeatherIndex = resolved;
            return resolved;
        } catch (Throwable t) {
            // A failure to read the asset map switches off the atmosphere for the rest of the
            // session, the same as a tracker failure.
            weatherUnavailable = true;
            Cultivation.LOGGER.atWarning().withCause(t).log(
                    "Cultivation could not read the weather asset map - Secret Realm atmosphere skies are"
                            + " switched off for this session.");
            return 0;
        }
    }
}
