/*
 * Holds the Secret Realm settings: whether sites open and are announced, fragment drops, entry
 * realm, timing, site size, Qi bonus, visitor rights, the schedule that opens sites and the beasts
 * that stock them. A BuilderCodec maps each JSON key to one field, and the field initialisers give
 * the values a key leaves untouched. The class only exposes them through getters; nothing here
 * checks or combines them.
 */
package plugin.siren.Utils.Config;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.codec.codecs.array.ArrayCodec;

/** Secret Realm settings ({@code SecretRealmConfig.json}). */
public class SecretRealmConfig {

    /**
     * The key strings, such as Schedule-Anchor-Min-Radius-Chunks, are what the JSON must spell.
     * Beast-Species decodes through BeastSpecies.CODEC inside an ArrayCodec, and its setter
     * assigns the whole array, so a configured list replaces the default one rather than adding to
     * it.
     */
    public static final BuilderCodec<SecretRealmConfig> CODEC = BuilderCodec.builder(SecretRealmConfig.class, SecretRealmConfig::new)
            .append(new KeyedCodec<>("Enabled", Codec.BOOLEAN), (c, v) -> c.realmEnabled = v, c -> c.realmEnabled).add()
            .append(new KeyedCodec<>("Announce-Enabled", Codec.BOOLEAN), (c, v) -> c.announceEnabled = v, c -> c.announceEnabled).add()
            .append(new KeyedCodec<>("Fragment-Enabled", Codec.BOOLEAN), (c, v) -> c.fragmentEnabled = v, c -> c.fragmentEnabled).add()
            .append(new KeyedCodec<>("Fragment-Restricted-To-Opener-Sect", Codec.BOOLEAN), (c, v) -> c.fragmentRestrictedToOpenerSect = v, c -> c.fragmentRestrictedToOpenerSect).add()
            .append(new KeyedCodec<>("Fragment-Drop-Chance", Codec.FLOAT), (c, v) -> c.fragmentDropChance = v, c -> c.fragmentDropChance).add()
            .append(new KeyedCodec<>("Min-Entry-Realm", Codec.INTEGER), (c, v) -> c.minEntryRealm = v, c -> c.minEntryRealm).add()
            .append(new KeyedCodec<>("Duration-Minutes", Codec.FLOAT), (c, v) -> c.durationMinutes = v, c -> c.durationMinutes).add()
            .append(new KeyedCodec<>("Grace-Seconds", Codec.FLOAT), (c, v) -> c.graceSeconds = v, c -> c.graceSeconds).add()
            .append(new KeyedCodec<>("Warning-Seconds", Codec.FLOAT), (c, v) -> c.warningSeconds = v, c -> c.warningSeconds).add()
            .append(new KeyedCodec<>("Radius-Chunks", Codec.INTEGER), (c, v) -> c.radiusChunks = v, c -> c.radiusChunks).add()
            .append(new KeyedCodec<>("Qi-Multiplier", Codec.FLOAT), (c, v) -> c.qiMultiplier = v, c -> c.qiMultiplier).add()
            .append(new KeyedCodec<>("Visitor-Permissions", Codec.STRING), (c, v) -> c.visitorPermissions = v, c -> c.visitorPermissions).add()
            .append(new KeyedCodec<>("Schedule-Enabled", Codec.BOOLEAN), (c, v) -> c.scheduleEnabled = v, c -> c.scheduleEnabled).add()
            .append(new KeyedCodec<>("Schedule-Check-Seconds", Codec.FLOAT), (c, v) -> c.scheduleCheckSeconds = v, c -> c.scheduleCheckSeconds).add()
            .append(new KeyedCodec<>("Presence-Check-Seconds", Codec.FLOAT), (c, v) -> c.presenceCheckSeconds = v, c -> c.presenceCheckSeconds).add()
            .append(new KeyedCodec<>("Schedule-Interval-Min-Minutes", Codec.FLOAT), (c, v) -> c.scheduleIntervalMinMinutes = v, c -> c.scheduleIntervalMinMinutes).add()
            .append(new KeyedCodec<>("Schedule-Interval-Max-Minutes", Codec.FLOAT), (c, v) -> c.scheduleIntervalMaxMinutes = v, c -> c.scheduleIntervalMaxMinutes).add()
            .append(new KeyedCodec<>("Schedule-Anchor-Min-Radius-Chunks", Codec.INTEGER), (c, v) -> c.scheduleAnchorMinRadiusChunks = v, c -> c.scheduleAnchorMinRadiusChunks).add()
            .append(new KeyedCodec<>("Schedule-Anchor-Max-Radius-Chunks", Codec.INTEGER), (c, v) -> c.scheduleAnchorMaxRadiusChunks = v, c -> c.scheduleAnchorMaxRadiusChunks).add()
            .append(new KeyedCodec<>("Max-Concurrent-Per-World", Codec.INTEGER), (c, v) -> c.maxConcurrentPerWorld = v, c -> c.maxConcurrentPerWorld).add()
            .append(new KeyedCodec<>("Beast-Min-Species-Realm", Codec.INTEGER), (c, v) -> c.beastMinSpeciesRealm = v, c -> c.beastMinSpeciesRealm).add()
            .append(new KeyedCodec<>("Beast-Count-Min", Codec.INTEGER), (c, v) -> c.beastCountMin = v, c -> c.beastCountMin).add()
            .append(new KeyedCodec<>("Beast-Count-Max", Codec.INTEGER), (c, v) -> c.beastCountMax = v, c -> c.beastCountMax).add()
            .append(new KeyedCodec<>("Atmosphere-Weather-Id", Codec.STRING), (c, v) -> c.atmosphereWeatherId = v, c -> c.atmosphereWeatherId).add()
            .append(new KeyedCodec<>("Atmosphere-Transition-Seconds", Codec.FLOAT), (c, v) -> c.atmosphereTransitionSeconds = v, c -> c.atmosphereTransitionSeconds).add()
            .append(new KeyedCodec<>("Beast-Species", new ArrayCodec<>(BeastSpecies.CODEC, BeastSpecies[]::new)), (c, v) -> c.beastSpecies = v, c -> c.beastSpecies).add()
            .build();

    private boolean realmEnabled = true;
    private boolean announceEnabled = true;
    private boolean fragmentEnabled = true;
    private boolean fragmentRestrictedToOpenerSect = true;
    private float fragmentDropChance = 0.25f;
    private int minEntryRealm = 1;
    /**
     * Duration is in minutes while grace and warning are in seconds; the getters return them
     * unconverted, so each caller must scale them itself.
     */
    private float durationMinutes = 30f;
    private float graceSeconds = 60f;
    private float warningSeconds = 60f;
    /**
     * Measured in chunks, unlike the block radius of tribulation storms.
     */
    private int radiusChunks = 2;
    private float qiMultiplier = 2f;
    /**
     * Kept as one string; nothing in this class splits it into separate permissions.
     */
    private String visitorPermissions = "interact";
    private boolean scheduleEnabled = true;
    /**
     * The check intervals are seconds, 10 by default for the schedule and 1 for presence.
     */
    private float scheduleCheckSeconds = 10f;
    private float presenceCheckSeconds = 1f;
    /**
     * Bounds in minutes of the gap between scheduled openings, 20 to 40 by default; this class
     * only stores the pair.
     */
    private float scheduleIntervalMinMinutes = 20f;
    private float scheduleIntervalMaxMinutes = 40f;
    /**
     * Bounds in chunks, 4 to 10 by default, kept as a pair like the interval above.
     */
    private int scheduleAnchorMinRadiusChunks = 4;
    private int scheduleAnchorMaxRadiusChunks = 10;
    private int maxConcurrentPerWorld = 2;
    /**
     * Has no initialiser, so it starts at Java's 0; under the rule on beastSpecies every default
     * species, whose realms run 0 to 5, qualifies, while a value of 3 would leave only Spirit_Fox
     * and Scarak_Broodmother.
     */
    private int beastMinSpeciesRealm;
    /**
     * Bounds of the beast count, 3 to 6 by default.
     */
    private int beastCountMin = 3;
    private int beastCountMax = 6;
    /**
     * A weather id, paired with its own transition seconds as the tribulation storm settings are.
     */
    private String atmosphereWeatherId = "Void_Mist";
    private float atmosphereTransitionSeconds = 2f;
    /** Species that may stock a site; a site spawns those at or above the minimum species realm. */
    private BeastSpecies[] beastSpecies = {
            new BeastSpecies("Wolf_Black", 0),
            new BeastSpecies("Bear_Grizzly", 2),
            new BeastSpecies("Spirit_Fox", 3),
            new BeastSpecies("Scarak_Broodmother", 5),
    };

    public boolean isRealmEnabled() { return realmEnabled; }
    public boolean isAnnounceEnabled() { return announceEnabled; }
    public boolean isFragmentEnabled() { return fragmentEnabled; }
    public boolean isFragmentRestrictedToOpenerSect() { return fragmentRestrictedToOpenerSect; }
    public float getFragmentDropChance() { return fragmentDropChance; }
    public int getMinEntryRealm() { return minEntryRealm; }
    public float getDurationMinutes() { return durationMinutes; }

    /** Seconds a closed site stays tracked before players on it are escorted out. */
    public float getGraceSeconds() { return graceSeconds; }
    public float getWarningSeconds() { return warningSeconds; }
    public int getRadiusChunks() { return radiusChunks; }
    public float getQiMultiplier() { return qiMultiplier; }
    public String getVisitorPermissions() { return visitorPermissions; }
    public boolean isScheduleEnabled() { return scheduleEnabled; }

    /** Interval of the schedule system, which also sweeps sites. */
    public float getScheduleCheckSeconds() { return scheduleCheckSeconds; }
    public float getPresenceCheckSeconds() { return presenceCheckSeconds; }
    public float getScheduleIntervalMinMinutes() { return scheduleIntervalMinMinutes; }
    public float getScheduleIntervalMaxMinutes() { return scheduleIntervalMaxMinutes; }
    public int getScheduleAnchorMinRadiusChunks() { return scheduleAnchorMinRadiusChunks; }
    public int getScheduleAnchorMaxRadiusChunks() { return scheduleAnchorMaxRadiusChunks; }
    public int getMaxConcurrentPerWorld() { return maxConcurrentPerWorld; }
    public int getBeastMinSpeciesRealm() { return beastMinSpeciesRealm; }
    public int getBeastCountMin() { return beastCountMin; }
    public int getBeastCountMax() { return beastCountMax; }
    public String getAtmosphereWeatherId() { return atmosphereWeatherId; }
    public float getAtmosphereTransitionSeconds() { return atmosphereTransitionSeconds; }
    /**
     * Returns the array itself, not a copy, so writes through it change this config.
     */
    public BeastSpecies[] getBeastSpecies() { return beastSpecies; }
}
