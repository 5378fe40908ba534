/*
 * Supplies world-map markers for Secret Realms: on each map update it takes a fresh snapshot of
 * open sites, keeps those in the viewer's world and view distance, and adds one tinted gateway
 * marker per site at its centre chunk.
 */
package plugin.siren.Utils.Realm;

import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.protocol.Color;
import com.hypixel.hytale.protocol.packets.worldmap.TintComponent;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.worldmap.WorldMapManager;
import com.hypixel.hytale.server.core.universe.world.worldmap.markers.MapMarkerBuilder;
import com.hypixel.hytale.server.core.universe.world.worldmap.markers.MarkersCollector;

import javax.annotation.Nonnull;

import plugin.siren.Utils.CultivationMarkers;
import plugin.siren.Utils.Text;

/**
 * Map markers for Secret Realm sites. Enumerates only OPEN entries (grace does not
 * show markers) so the map reflects what can be entered right now. Reads {@link SecretRealmManager}
 * snapshots on each map update.
 */
public final class SecretRealmMarkers implements WorldMapManager.MarkerProvider {

    public static final SecretRealmMarkers INSTANCE = new SecretRealmMarkers();
    /**
     * Each marker id appends the site's id to this key, so markers stay distinct per site and
     * stable across updates.
     */
    public static final String PROVIDER_KEY = "cultivation_secret_realms";

    /** Marker icon for open sites. */
    private static final String REALM_MARKER = "Temple_Gateway.png";
    /**
     * Same colour as the open and warning broadcasts in SecretRealmManager.
     */
    private static final Color REALM_TINT = CultivationMarkers.rgb(0xC9A6FF);

    private SecretRealmMarkers() {
    }

    @Override
    public void update(@Nonnull World world, @Nonnull Player player, @Nonnull MarkersCollector collector) {
        // With realms disabled no markers show, even for sites still in the catalogue.
        if (!SecretRealmManager.isEnabled()) {
            return;
        }
        PlayerRef playerRef = player.getPlayerRef();
        if (playerRef == null || !playerRef.isValid()) {
            return;
        }
        String worldName = world.getName();
        // allOpen skips grace sites, so a marker vanishes at close; it spans every world, hence
        // the name check.
        for (SecretRealmSite site : SecretRealmManager.allOpen()) {
            if (!site.getWorld().equals(worldName)) {
                continue;
            }
            // Placed at the centre chunk whatever the site's radius.
            Transform at = CultivationMarkers.centreOf(site.getChunkX(), site.getChunkZ());
            if (!collector.isInViewDistance(at)) {
                continue;
            }
            collector.add(new MapMarkerBuilder(
                    PROVIDER_KEY + "_" + site.getId(), REALM_MARKER, at)
                    .withName(Text.of("server.cultivation.marker.secretRealm"))
                    .withComponent(new TintComponent(REALM_TINT))
                    .build());
        }
    }
}
