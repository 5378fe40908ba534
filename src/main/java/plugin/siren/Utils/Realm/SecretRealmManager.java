package plugin.siren.Utils.Realm;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.inventory.InventoryComponent;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.transaction.ItemStackTransaction;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.core.util.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import plugin.siren.Cultivation;
import plugin.siren.Utils.Config.SecretRealmConfig;
import plugin.siren.Utils.Dwelling.DwellingManager;
import plugin.siren.Utils.Formation.FormationManager;
import plugin.siren.Utils.Land.LandPermissions;
import plugin.siren.Utils.Sect.Sect;
import plugin.siren.Utils.Sect.SectManager;
import plugin.siren.Utils.Text;

/**
 * Registry and lifecycle authority for Secret Realms.
 *
 * A Secret Realm is a temporary site around a chunk that opens for a set window and then closes.
 * Entry is gated by a minimum realm requirement and, for fragment-opened sites, optionally by the
 * opener's sect.
 *
 * Inside an open site, Qi absorption is multiplied. Fragment drops turn into
 * {@code Cultivation_RealmMapFragment} inventory items.
 *
 * Open sites persist via the data file so they survive a restart up to their tracked-until
 * timestamp.
 */
public final class SecretRealmManager {

    /** Outcome of an open attempt, returned to the caller so it can message a player or an admin. */
    public enum OpenResult {
        DISABLED, FRAGMENT_DISABLED, OPENED, ALREADY_HERE, WARDED, SECT_CLAIMED, REALM_TOO_LOW, LIMIT_REACHED
    }

    /** Persisted catalogue. Loaded at startup; survives restart within each site's tracked window. */
    private static Config<SecretRealmsData> dataFile;

    /** Live tracked sites (open + grace). In-memory mirror of the persisted list. */
    private static final List<SecretRealmSite> SITES = new CopyOnWriteArrayList<>();

    /** Per world, the wall-clock moment the next scheduled roll is due. Absent = never rolled. */
    private static final Map<String, Long> NEXT_SCHEDULED_DUE = new ConcurrentHashMap<>();

    /** Players currently wearing the Secret Realm atmosphere effect (enter-once / exit-once). */
    private static final Set<UUID> WEARING_ATMOSPHERE = ConcurrentHashMap.newKeySet();

    /** Item id of the consumable fragment. */
    private static final String FRAGMENT_ITEM_ID = "Cultivation_RealmMapFragment";

    private SecretRealmManager() {
    }

    /** Wires the data file and seeds the in-memory catalogue. */
    public static void init(@Nonnull Config<SecretRealmsData> file) {
        // Set first so that persist() saves to this file from here on.
        dataFile = file;
        // Cleared first so that calling init again replaces the catalogue instead of duplicating
        // it.
        SITES.clear();
        // Loaded sites start with their one-shot announce flags false because those flags are not
        // persisted. A site reloaded inside its warning window, or already closed, is therefore
        // announced again by the next sweep.
        SITES.addAll(Arrays.asList(file.get().getRealms()));
        long now = System.currentTimeMillis();
        // Drop sites that already passed their grace window.
        SITES.removeIf(site -> !site.isTracked(now));
        Cultivation.LOGGER.atInfo().log("Loaded %d secret realm site(s).", SITES.size());
    }

    public static boolean isEnabled() {
        return Cultivation.getSecretRealmConfig().get().isRealmEnabled();
    }

    /**
     * Whether a site may open at this chunk right now: realms enabled, no tracked site enclosing it,
     * not sect-claimed, and not warded by a formation or dwelling.
     */
    public static boolean canOpenAt(@Nonnull String world, int chunkX, int chunkZ) {
        if (!isEnabled()) {
            return false;
        }
        long now = System.currentTimeMillis();
        // A site already enclosing the chunk means we'd be opening on top of an active gate.
        for (SecretRealmSite site : SITES) {
            if (site.isTracked(now) && site.encloses(world, chunkX, chunkZ)) {
                return false;
            }
        }
        if (SectManager.getSectHolding(world, chunkX, chunkZ) != null) {
            return false;
        }
        // No specific player is involved here; a random UUID matches no warded owner.
        UUID nobody = UUID.randomUUID();
        return !FormationManager.isWardedAgainst(world, chunkX, chunkZ, nobody)
                && !DwellingManager.isWardedAgainst(world, chunkX, chunkZ, nobody);
    }

    /** Scheduled roll entry. No opener, no fragment gate. */
    public static synchronized OpenResult openScheduled(@Nonnull String world, int chunkX, int chunkZ) {
        // Empty opener and sect, and -1 for the ordinal. With an empty sect name, isEligible
        // applies only the realm gate to this site.
        return openInternal(world, chunkX, chunkZ, SecretRealmSite.Source.SCHEDULED, "", "", -1);
    }

    /**
     * Fragment entry, with the sect of the opener.
     * Requires the fragment gate enabled and the opener at or above the minimum entry realm.
     */
    public static synchronized OpenResult openFromFragment(@Nonnull UUID opener,
            @Nonnull String sectName, @Nonnull String world, int chunkX, int chunkZ, int openerRealmOrdinal) {
        if (!isEnabled()) {
            return OpenResult.DISABLED;
        }
        if (!Cultivation.getSecretRealmConfig().get().isFragmentEnabled()) {
            return OpenResult.FRAGMENT_DISABLED;
        }
        // The opener is compared with the configured minimum. The new site stores that minimum as
        // its own gate, not the opener's ordinal.
        if (openerRealmOrdinal < Cultivation.getSecretRealmConfig().get().getMinEntryRealm()) {
            return OpenResult.REALM_TOO_LOW;
        }
        return openInternal(world, chunkX, chunkZ, SecretRealmSite.Source.FRAGMENT,
                opener.toString(), sectName, openerRealmOrdinal);
    }

    /** Admin forced open. No realm gate, no fragment gate. */
    public static synchronized OpenResult openAdmin(@Nonnull UUID admin,
            @Nonnull String world, int chunkX, int chunkZ) {
        // Skips the fragment and realm gates, but the sect, overlap and warding checks in
        // openInternal still apply.
        return openInternal(world, chunkX, chunkZ, SecretRealmSite.Source.ADMIN,
                admin.toString(), "", -1);
    }

    /** Shared open path. Enforces the sect, overlap and warding checks, then records the site. */
    private static OpenResult openInternal(@Nonnull String world, int chunkX, int chunkZ,
            @Nonnull SecretRealmSite.Source source, @Nonnull String openerUuid,
            @Nonnull String sectName, int openerRealmOrdinal) {
        // Re-checked here because openScheduled and openAdmin reach this path without the gate in
        // openFromFragment.
        if (!isEnabled()) {
            return OpenResult.DISABLED;
        }
        long now = System.currentTimeMillis();

        // The check order decides which result the caller sees. A sect claim wins over an overlap,
        // and since both have passed by the time canOpenAt runs, a false from it is reported as
        // WARDED.
        boolean sectClaimed = SectManager.getSectHolding(world, chunkX, chunkZ) != null;
        boolean overlapsTrackedSite = SITES.stream()
                .anyMatch(site -> site.isTracked(now) && site.encloses(world, chunkX, chunkZ));
        if (sectClaimed) {
            return OpenResult.SECT_CLAIMED;
        }
        if (overlapsTrackedSite) {
            return OpenResult.ALREADY_HERE;
        }
        if (!canOpenAt(world, chunkX, chunkZ)) {
            return OpenResult.WARDED;
        }

        SecretRealmConfig config = Cultivation.getSecretRealmConfig().get();
        // Example: 30 minutes gives now + 1,800,000 ms. With 60 grace seconds, tracked is closes +
        // 60,000 ms.
        long closes = now + (long) (config.getDurationMinutes() * 60_000.0f);
        long tracked = closes + (long) (config.getGraceSeconds() * 1_000.0f);
        // Radius and minimum entry realm are copied from the config at open time. Later config
        // edits do not change sites that are already open.
        SecretRealmSite site = new SecretRealmSite(UUID.randomUUID().toString(), world, chunkX, chunkZ,
                config.getRadiusChunks(), now, closes, tracked, source, openerUuid, sectName, config.getMinEntryRealm());
        // Every caller holds the class lock, so the overlap check above and this add cannot
        // interleave with another synchronized open.
        SITES.add(site);
        persist();
        announceOpen(site);
        return OpenResult.OPENED;
    }

    // ---- Scheduler ----

    /** Whether the next scheduled roll is due for this world (or has never been seeded). */
    public static boolean isScheduleDue(@Nonnull String world, long now) {
        // A missing key counts as due, so the first check for a world rolls at once. This map is
        // not persisted, so a restart resets it.
        Long due = NEXT_SCHEDULED_DUE.get(world);
        return due == null || now >= due;
    }

    /** Updates the per-world scheduler's next-due timestamp. */
    public static void scheduleNextRoll(@Nonnull String world, long now) {
        SecretRealmConfig config = Cultivation.getSecretRealmConfig().get();
        // Sorting min and max tolerates a config whose bounds are swapped.
        float min = Math.min(config.getScheduleIntervalMinMinutes(), config.getScheduleIntervalMaxMinutes());
        float max = Math.max(config.getScheduleIntervalMinMinutes(), config.getScheduleIntervalMaxMinutes());
        // Example: bounds 20 and 40 with a roll of 0.5 give 30 minutes, or 1,800,000 ms. Equal
        // bounds give a fixed interval.
        float minutes = min >= max ? min : min + ThreadLocalRandom.current().nextFloat() * (max - min);
        NEXT_SCHEDULED_DUE.put(world, now + (long) (minutes * 60_000.0f));
    }

    /** Counts currently-open sites in one world. */
    public static int countOpenInWorld(@Nonnull String world, long now) {
        int count = 0;
        for (SecretRealmSite site : SITES) {
            // Sites in grace are not counted.
            if (site.getWorld().equals(world) && site.isOpen(now)) {
                count++;
            }
        }
        return count;
    }

    /** Force-closes a tracked site (admin override). No-op when unknown. Triggers close announce. */
    public static synchronized boolean forceClose(@Nonnull String siteId) {
        // The copy-on-write iterator walks a snapshot, so removing inside the loop is allowed. The
        // method returns immediately after the first match.
        for (SecretRealmSite site : SITES) {
            if (site.getId().equals(siteId)) {
                SITES.remove(site);
                persist();
                // Announces the close even though the site was still open.
                announceClose(site);
                return true;
            }
        }
        return false;
    }

    /**
     * Single sweep that handles three transitions:
     *  - warning broadcast at {@code warningSeconds} before close
     *  - close announce when {@code isOpen(now)} flips false (played once)
     *  - drop from catalogue when {@code isTracked(now)} flips false
     */
    public static synchronized void sweep(long now) {
        if (SITES.isEmpty()) return;
        SecretRealmConfig config = Cultivation.getSecretRealmConfig().get();
        boolean changed = false;
        for (SecretRealmSite site : SITES) {
            // The warning only fires while the site is open. If the first sweep to see a site
            // comes after it closed, the warning is skipped and only the close is announced.
            if (!site.isWarningAnnounced() && site.isWithinWarningWindow(now, config.getWarningSeconds())) {
                site.markWarningAnnounced();
                announceWarning(site, config.getWarningSeconds());
            }
            if (!site.isCloseAnnounced() && !site.isOpen(now)) {
                site.markCloseAnnounced();
                announceClose(site);
            }
        }
        // Iterates a copy because sites are removed during the loop.
        for (SecretRealmSite site : List.copyOf(SITES)) {
            if (!site.isTracked(now)) {
                SITES.remove(site);
                changed = true;
            }
        }
        // Announce flags are not persisted, so only removals require a save.
        if (changed) {
            persist();
        }
    }

    // ---- Lookups ----

    /** The tracked site whose radius encloses the given chunk, open or in grace, or null. */
    @Nullable
    public static SecretRealmSite findSite(@Nonnull String world, int chunkX, int chunkZ) {
        long now = System.currentTimeMillis();
        for (SecretRealmSite site : SITES) {
            if (site.isTracked(now) && site.encloses(world, chunkX, chunkZ)) {
                return site;
            }
        }
        return null;
    }

    /** The OPEN site enclosing the chunk (grace does not apply effects), or null. */
    @Nullable
    public static SecretRealmSite getOpenSite(@Nonnull String world, int chunkX, int chunkZ) {
        // When realms are disabled this returns null, so the Qi multiplier falls back to 1 and no
        // effects apply.
        if (!isEnabled()) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (SecretRealmSite site : SITES) {
            if (site.isOpen(now) && site.encloses(world, chunkX, chunkZ)) {
                return site;
            }
        }
        return null;
    }

    /** Qi multiplier for meditating inside an open site, or {@code 1} when no site applies. */
    public static float getQiMultiplier(@Nonnull String world, int chunkX, int chunkZ) {
        SecretRealmSite site = getOpenSite(world, chunkX, chunkZ);
        return site == null ? 1.0f : Cultivation.getSecretRealmConfig().get().getQiMultiplier();
    }

    /** Snapshot of every tracked site (open + grace). */
    public static List<SecretRealmSite> allTracked() {
        long now = System.currentTimeMillis();
        List<SecretRealmSite> result = new ArrayList<>();
        for (SecretRealmSite site : SITES) {
            if (site.isTracked(now)) {
                result.add(site);
            }
        }
        return result;
    }

    /** Snapshot of every OPEN site. */
    public static List<SecretRealmSite> allOpen() {
        long now = System.currentTimeMillis();
        List<SecretRealmSite> result = new ArrayList<>();
        for (SecretRealmSite site : SITES) {
            if (site.isOpen(now)) {
                result.add(site);
            }
        }
        return result;
    }

    /** Whether a player meets a site's minimum realm requirement and, where applicable, its sect restriction. */
    public static boolean isEligible(@Nonnull SecretRealmSite site, int visitorRealmOrdinal,
            @Nonnull UUID visitor) {
        // The realm gate applies to every source. The sect gate below applies only to fragment
        // sites.
        if (visitorRealmOrdinal < site.getMinEntryRealm()) {
            return false;
        }
        // Fragment-opened sites may be restricted to members of the opener's sect.
        if (site.getSource() == SecretRealmSite.Source.FRAGMENT
                && !site.getSectName().isEmpty()
                && Cultivation.getSecretRealmConfig().get().isFragmentRestrictedToOpenerSect()) {
            Sect sect = SectManager.getSectOf(visitor);
            // Sect names are compared case-insensitively. A visitor with no sect is refused.
            return sect != null && sect.getName().equalsIgnoreCase(site.getSectName());
        }
        return true;
    }

    /** Permission bundle granted to visitors inside an open site. */
    @Nonnull
    public static LandPermissions getVisitorPermissions() {
        return LandPermissions.parse(Cultivation.getSecretRealmConfig().get().getVisitorPermissions());
    }

    // ---- Fragment drops ----

    /**
     * Rolls a {@link #FRAGMENT_ITEM_ID fragment drop} into the entity's inventory. Returns whether a
     * fragment was actually given. Only rolls when Secret Realms are enabled and the chance is positive.
     */
    public static boolean rollFragmentDrop(@Nonnull ComponentAccessor<EntityStore> accessor,
            @Nonnull Ref<EntityStore> ref, @Nullable PlayerRef playerRef, float chance) {
        if (!isEnabled() || chance <= 0.0f) {
            return false;
        }
        // nextFloat is in [0, 1). A chance of 0.25 succeeds about a quarter of the time, and any
        // chance of 1 or more always succeeds.
        if (ThreadLocalRandom.current().nextFloat() >= chance) {
            return false;
        }
        InventoryComponent.Hotbar hotbar = accessor.getComponent(ref, InventoryComponent.Hotbar.getComponentType());
        if (hotbar == null) {
            return false;
        }
        // Hotbar first; overflow to storage.
        ItemStackTransaction transaction = hotbar.getInventory().addItemStack(new ItemStack(FRAGMENT_ITEM_ID, 1));
        if (transaction.getRemainder() != null) {
            InventoryComponent.Storage storage = accessor.getComponent(ref, InventoryComponent.Storage.getComponentType());
            if (storage == null) {
                return false;
            }
            ItemStackTransaction overflow = storage.getInventory().addItemStack(new ItemStack(FRAGMENT_ITEM_ID, 1));
            // When the hotbar and storage are both full, nothing is given and no message is sent.
            if (overflow.getRemainder() != null) {
                return false;
            }
        }
        if (playerRef != null && playerRef.isValid()) {
            playerRef.sendMessage(Text.of("server.cultivation.realm.playerMsg.fragmentFound"));
        }
        return true;
    }

    // ---- Atmosphere toggle tracking (enter-once / exit-once) ----

    /** Whether this player currently wears the Secret Realm atmosphere effect. */
    public static boolean isWearingAtmosphere(@Nonnull UUID uuid) {
        return WEARING_ATMOSPHERE.contains(uuid);
    }

    /** Marks the player as wearing the atmosphere effect. */
    public static void markWearingAtmosphere(@Nonnull UUID uuid) {
        WEARING_ATMOSPHERE.add(uuid);
    }

    /** Clears the atmosphere flag for the player. */
    public static void clearWearingAtmosphere(@Nonnull UUID uuid) {
        WEARING_ATMOSPHERE.remove(uuid);
    }

    // ---- Broadcasts ----

    private static void announceOpen(@Nonnull SecretRealmSite site) {
        if (!Cultivation.getSecretRealmConfig().get().isAnnounceEnabled()) {
            return;
        }
        broadcast(Text.of("server.cultivation.realm.broadcast.opened")
                .param("world", site.getWorld())
                .param("chunkX", String.valueOf(site.getChunkX()))
                .param("chunkZ", String.valueOf(site.getChunkZ()))
                .color("#C9A6FF").bold(true));
    }

    private static void announceWarning(@Nonnull SecretRealmSite site, float warningSeconds) {
        if (!Cultivation.getSecretRealmConfig().get().isAnnounceEnabled()) {
            return;
        }
        broadcast(Text.of("server.cultivation.realm.broadcast.warning")
                .param("world", site.getWorld())
                .param("chunkX", String.valueOf(site.getChunkX()))
                .param("chunkZ", String.valueOf(site.getChunkZ()))
                .param("seconds", String.valueOf((int) warningSeconds))
                .color("#C9A6FF"));
    }

    private static void announceClose(@Nonnull SecretRealmSite site) {
        if (!Cultivation.getSecretRealmConfig().get().isAnnounceEnabled()) {
            return;
        }
        broadcast(Text.of("server.cultivation.realm.broadcast.closed")
                .param("world", site.getWorld())
                .param("chunkX", String.valueOf(site.getChunkX()))
                .param("chunkZ", String.valueOf(site.getChunkZ()))
                .color("#8F7AA8"));
    }

    private static void broadcast(@Nonnull Message message) {
        Universe universe = Universe.get();
        // With no universe there is nobody to message, so the broadcast is skipped.
        if (universe == null) {
            return;
        }
        for (PlayerRef player : universe.getPlayers()) {
            if (player != null && player.isValid()) {
                player.sendMessage(message);
            }
        }
    }

    /** Lower-case source label of a site. */
    @Nonnull
    public static String sourceLabel(@Nonnull SecretRealmSite site) {
        return site.getSource().name().toLowerCase(Locale.ROOT);
    }

    // ---- Persistence ----

    private static void persist() {
        // Before init there is no file, so changes stay in memory only.
        if (dataFile == null) {
            return;
        }
        dataFile.get().setRealms(SITES.toArray(SecretRealmSite[]::new));
        dataFile.save();
    }
}
