package plugin.siren.Utils.Realm;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * One live Secret Realm entry.
 *
 * Timestamps are absolute unix millis so a site still resolves correctly after a restart:
 * a site whose {@link #getTrackedUntilMillis()} has passed is dropped on load.
 *
 * A site has three states:
 *  - open:    {@code openedMillis <= now < closesMillis} — entry allowed, effects active
 *  - grace:   {@code closesMillis <= now < trackedUntilMillis} — closed, still tracked
 *  - untracked: {@code now >= trackedUntilMillis} — dropped from catalogue
 *
 * The codec stores UUIDs and the source as strings.
 */
public class SecretRealmSite {

    /** How the site originated. */
    public enum Source {
        SCHEDULED,
        FRAGMENT,
        ADMIN
    }

    /**
     * The transient flags (stocked, warningAnnounced, closeAnnounced) are not in the codec, so
     * they reset to false on load.
     */
    public static final BuilderCodec<SecretRealmSite> CODEC = BuilderCodec
            .builder(SecretRealmSite.class, SecretRealmSite::new)
            .append(new KeyedCodec<>("Id", Codec.STRING), (site, value) -> site.id = value, site -> site.id).add()
            .append(new KeyedCodec<>("World", Codec.STRING), (site, value) -> site.world = value, site -> site.world).add()
            .append(new KeyedCodec<>("ChunkX", Codec.INTEGER), (site, value) -> site.chunkX = value, site -> site.chunkX).add()
            .append(new KeyedCodec<>("ChunkZ", Codec.INTEGER), (site, value) -> site.chunkZ = value, site -> site.chunkZ).add()
            .append(new KeyedCodec<>("RadiusChunks", Codec.INTEGER), (site, value) -> site.radiusChunks = value, site -> site.radiusChunks).add()
            .append(new KeyedCodec<>("OpenedMillis", Codec.LONG), (site, value) -> site.openedMillis = value, site -> site.openedMillis).add()
            .append(new KeyedCodec<>("ClosesMillis", Codec.LONG), (site, value) -> site.closesMillis = value, site -> site.closesMillis).add()
            .append(new KeyedCodec<>("TrackedUntilMillis", Codec.LONG), (site, value) -> site.trackedUntilMillis = value, site -> site.trackedUntilMillis).add()
            .append(new KeyedCodec<>("Source", Codec.STRING), (site, value) -> site.source = value, site -> site.source).add()
            .append(new KeyedCodec<>("OpenerUuid", Codec.STRING), (site, value) -> site.openerUuid = value, site -> site.openerUuid).add()
            .append(new KeyedCodec<>("SectName", Codec.STRING), (site, value) -> site.sectName = value, site -> site.sectName).add()
            .append(new KeyedCodec<>("MinEntryRealm", Codec.INTEGER), (site, value) -> site.minEntryRealm = value, site -> site.minEntryRealm).add()
            .build();

    private String id = "";
    private String world = "";
    private int chunkX;
    private int chunkZ;
    private int radiusChunks;
    private long openedMillis;
    private long closesMillis;
    private long trackedUntilMillis;
    private String source = Source.SCHEDULED.name();
    private String openerUuid = "";
    private String sectName = "";
    private int minEntryRealm;

    /** Runtime-only flag: whether the site has been stocked. */
    private transient boolean stocked;
    /** One-shot announce flags; runtime-only, not persisted. */
    private transient boolean warningAnnounced;
    private transient boolean closeAnnounced;

    /**
     * Used by the codec. Fields keep their defaults until the appended setters fill them in.
     */
    public SecretRealmSite() {
    }

    public SecretRealmSite(@Nonnull String id, @Nonnull String world, int chunkX, int chunkZ,
            int radiusChunks, long openedMillis, long closesMillis, long trackedUntilMillis,
            @Nonnull Source source, @Nonnull String openerUuid, @Nonnull String sectName,
            int minEntryRealm) {
        this.id = id;
        this.world = world;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.radiusChunks = radiusChunks;
        this.openedMillis = openedMillis;
        this.closesMillis = closesMillis;
        this.trackedUntilMillis = trackedUntilMillis;
        this.source = source.name();
        this.openerUuid = openerUuid;
        // Kept non-null so that the isEmpty check in isEligible never sees null.
        this.sectName = sectName == null ? "" : sectName;
        this.minEntryRealm = minEntryRealm;
    }

    public String getId() { return id; }

    public String getWorld() { return world; }

    public int getChunkX() { return chunkX; }

    public int getChunkZ() { return chunkZ; }

    public int getRadiusChunks() { return radiusChunks; }

    public long getOpenedMillis() { return openedMillis; }

    public long getClosesMillis() { return closesMillis; }

    public long getTrackedUntilMillis() { return trackedUntilMillis; }

    @Nonnull
    public Source getSource() {
        // An unknown, differently cased or null stored string never throws: a case-insensitive
        // match is used, and anything unmatched falls back to SCHEDULED.
        Source resolved = Source.SCHEDULED;
        for (Source candidate : Source.values()) {
            if (candidate.name().equalsIgnoreCase(this.source)) {
                resolved = candidate;
                break;
            }
        }
        return resolved;
    }

    public String getOpenerUuid() { return openerUuid; }

    public String getSectName() { return sectName; }

    public int getMinEntryRealm() { return minEntryRealm; }

    /** Open (entry allowed) at this wall-clock instant. */
    public boolean isOpen(long nowMillis) {
        // Half-open window: at exactly closesMillis the site is already closed and in grace.
        return nowMillis >= openedMillis && nowMillis < closesMillis;
    }

    /** Tracked at all — the site still exists in the catalogue (open or grace). */
    public boolean isTracked(long nowMillis) {
        // There is no lower bound, so a site counts as tracked from creation until
        // trackedUntilMillis.
        return nowMillis < trackedUntilMillis;
    }

    /** In the close-grace window: closed to entry but still tracked. */
    public boolean isInGrace(long nowMillis) {
        return !isOpen(nowMillis) && isTracked(nowMillis);
    }

    /** Whether the warning broadcast should fire now (inside the warning window before close). */
    public boolean isWithinWarningWindow(long nowMillis, float warningSeconds) {
        if (!isOpen(nowMillis)) {
            return false;
        }
        // Example: 60 warning seconds is 60,000 ms. The warning fires once 60,000 ms or less
        // remain before close. The cast drops fractional milliseconds.
        return (closesMillis - nowMillis) <= (long) (warningSeconds * 1_000.0f);
    }

    /** Whether the chunk is enclosed by this site (Chebyshev radius — squares, not circles). */
    public boolean encloses(@Nullable String world, int chunkX, int chunkZ) {
        // Example: centre (10, 5) with radius 2 encloses (12, 3) but not (13, 5). That is a square
        // of (2r+1)² = 25 chunks.
        return this.world.equals(world)
                && Math.max(Math.abs(chunkX - this.chunkX), Math.abs(chunkZ - this.chunkZ)) <= radiusChunks;
    }

    public boolean isStocked() { return stocked; }

    public void markStocked() { this.stocked = true; }

    public boolean isWarningAnnounced() { return warningAnnounced; }

    public void markWarningAnnounced() { this.warningAnnounced = true; }

    public boolean isCloseAnnounced() { return closeAnnounced; }

    public void markCloseAnnounced() { this.closeAnnounced = true; }
}
