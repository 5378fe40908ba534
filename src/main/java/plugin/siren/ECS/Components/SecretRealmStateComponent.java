/*
 * Runtime-only entity component recording which Secret Realm site a player is in, plus the world
 * and chunk-centred footprint noted on entry. markInside overwrites all of it and clears the
 * closing-warning and farewell flags. clearInside does the same with nulls and zeros, so both
 * flags start false again on each new entry.
 */
package plugin.siren.ECS.Components;

import com.hypixel.hytale.component.Component;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import javax.annotation.Nullable;

import plugin.siren.Cultivation;

/** A player's runtime-only Secret Realm presence: the site, its footprint, the warning and farewell. */
public class SecretRealmStateComponent implements Component<EntityStore> {

    private String insideSiteId, escortWorld;
    /**
     * Chunk coordinates and radius in chunks of the entered site, exactly as passed to markInside.
     */
    private int escortChunkX, escortChunkZ, escortRadiusChunks;
    private boolean warnedClosing, farewellSent;

    public static ComponentType<EntityStore, SecretRealmStateComponent> getComponentType() {
        return Cultivation.getSecretRealmStateComponentType();
    }

    /** Records entry into a site; the warning and farewell start over for it. */
    public void markInside(String siteId, String world, int chunkX, int chunkZ, int radiusChunks) {
        insideSiteId = siteId;
        escortWorld = world;
        escortChunkX = chunkX;
        escortChunkZ = chunkZ;
        escortRadiusChunks = radiusChunks;
        warnedClosing = farewellSent = false;
    }

    /**
     * Afterwards the site id and world are null and the chunk values are 0.
     */
    public void clearInside() { markInside(null, null, 0, 0, 0); }

    @Nullable public String getInsideSiteId() { return insideSiteId; }
    @Nullable public String getEscortWorld() { return escortWorld; }
    public int getEscortChunkX() { return escortChunkX; }
    public int getEscortChunkZ() { return escortChunkZ; }
    public int getEscortRadiusChunks() { return escortRadiusChunks; }
    public boolean isWarnedClosing() { return warnedClosing; }
    /**
     * Only set to true here; the flag returns to false only through markInside or clearInside.
     */
    public void markWarnedClosing() { warnedClosing = true; }
    public boolean isFarewellSent() { return farewellSent; }
    public void markFarewellSent() { farewellSent = true; }
}
