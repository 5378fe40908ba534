/*
 * Holds the cultivation settings that a BuilderCodec reads from and writes to JSON, one key per
 * field, with each field starting at its initialiser value. Other code reads them through getters:
 * CultivationManager multiplies the refine base Qi by realm and checks the level cap against
 * levels per realm, TribulationStormManager takes the storm radius, and TribulationTier maps each
 * tier to one of the three weather ids.
 */
package plugin.siren.Utils.Config;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;

/** Cultivation, breakthrough, tribulation storm and ascension settings ({@code BreakthroughConfig.json}). */
public class BreakthroughConfig {

    /**
     * Builds through the no-arg constructor, so the field initialisers are the starting values;
     * each appended key sets its field through the first lambda and reads it back for encoding
     * through the second. A key's spelling here is what the JSON must use.
     */
    public static final BuilderCodec<BreakthroughConfig> CODEC = BuilderCodec.builder(BreakthroughConfig.class, BreakthroughConfig::new)
            .append(new KeyedCodec<>("Meditate-Qi", Codec.FLOAT), (c, v) -> c.meditateQi = v, c -> c.meditateQi).add()
            .append(new KeyedCodec<>("Refine-Base-Qi", Codec.FLOAT), (c, v) -> c.refineBaseQi = v, c -> c.refineBaseQi).add()
            .append(new KeyedCodec<>("Levels-Per-Realm", Codec.INTEGER), (c, v) -> c.levelsPerRealm = v, c -> c.levelsPerRealm).add()
            .append(new KeyedCodec<>("Tribulation-Storm-Enabled", Codec.BOOLEAN), (c, v) -> c.tribulationStormEnabled = v, c -> c.tribulationStormEnabled).add()
            .append(new KeyedCodec<>("Tribulation-Storm-Seconds", Codec.FLOAT), (c, v) -> c.tribulationStormSeconds = v, c -> c.tribulationStormSeconds).add()
            .append(new KeyedCodec<>("Tribulation-Storm-Radius", Codec.FLOAT), (c, v) -> c.tribulationStormRadius = v, c -> c.tribulationStormRadius).add()
            .append(new KeyedCodec<>("Tribulation-Storm-Transition-Seconds", Codec.FLOAT), (c, v) -> c.tribulationStormTransitionSeconds = v, c -> c.tribulationStormTransitionSeconds).add()
            .append(new KeyedCodec<>("Tribulation-Storm-Weather-MINOR", Codec.STRING), (c, v) -> c.stormWeatherMinor = v, c -> c.stormWeatherMinor).add()
            .append(new KeyedCodec<>("Tribulation-Storm-Weather-MAJOR", Codec.STRING), (c, v) -> c.stormWeatherMajor = v, c -> c.stormWeatherMajor).add()
            .append(new KeyedCodec<>("Tribulation-Storm-Weather-HEAVENLY", Codec.STRING), (c, v) -> c.stormWeatherHeavenly = v, c -> c.stormWeatherHeavenly).add()
            .append(new KeyedCodec<>("Ascension-Enabled", Codec.BOOLEAN), (c, v) -> c.ascensionEnabled = v, c -> c.ascensionEnabled).add()
            .append(new KeyedCodec<>("Ascension-Base-Seconds", Codec.FLOAT), (c, v) -> c.ascensionBaseSeconds = v, c -> c.ascensionBaseSeconds).add()
            .append(new KeyedCodec<>("Ascension-Seconds-Per-Ascension", Codec.FLOAT), (c, v) -> c.ascensionSecondsPerAscension = v, c -> c.ascensionSecondsPerAscension).add()
            .append(new KeyedCodec<>("Ascension-Cooldown-Seconds", Codec.FLOAT), (c, v) -> c.ascensionCooldownSeconds = v, c -> c.ascensionCooldownSeconds).add()
            .append(new KeyedCodec<>("True-Ascension-Count", Codec.INTEGER), (c, v) -> c.trueAscensionCount = v, c -> c.trueAscensionCount).add()
            .append(new KeyedCodec<>("Ascension-Prestige-Enabled", Codec.BOOLEAN), (c, v) -> c.ascensionPrestigeEnabled = v, c -> c.ascensionPrestigeEnabled).add()
            .build();

    private float meditateQi = 10f;
    /**
     * CultivationManager.qiForNextLevel scales this by realm ordinal plus one: at the default 50,
     * ordinal 0 costs 50 and ordinal 2 costs 150.
     */
    private float refineBaseQi = 50f;
    /**
     * The level cap: CultivationManager.isMaxLevel reports the end of the ladder only in the last
     * CultivationRealm once the level reaches this number, so at 9 a last-realm level of 8 is not
     * yet maximal.
     */
    private int levelsPerRealm = 9;
    private boolean tribulationStormEnabled = true;
    private float tribulationStormSeconds = 60f;
    /**
     * Horizontal reach in blocks of each storm zone opened; TribulationStormManager.covers
     * compares the x/z distance to it, so from a centre at 0,0 the point 15,20 lies 25 away and
     * falls outside the default 24.
     */
    private float tribulationStormRadius = 24f;
    private float tribulationStormTransitionSeconds = 2f;
    /**
     * TribulationTier.weatherId picks one of these three, and TribulationTier.forRealm maps realm
     * ordinals below 3 to minor, 3 to 5 to major and above 5 to heavenly.
     */
    private String stormWeatherMinor = "Zone1_Rain";
    private String stormWeatherMajor = "Zone1_Storm";
    private String stormWeatherHeavenly = "Zone4_Storm";
    private boolean ascensionEnabled = true;
    private float ascensionBaseSeconds = 90f;
    private float ascensionSecondsPerAscension = 30f;
    private float ascensionCooldownSeconds = 300f;
    private int trueAscensionCount = 3;
    private boolean ascensionPrestigeEnabled = true;

    public float getMeditateQi() { return meditateQi; }
    public float getRefineBaseQi() { return refineBaseQi; }
    public int getLevelsPerRealm() { return levelsPerRealm; }
    public boolean isTribulationStormEnabled() { return tribulationStormEnabled; }
    public float getTribulationStormSeconds() { return tribulationStormSeconds; }
    public float getTribulationStormRadius() { return tribulationStormRadius; }
    public float getTribulationStormTransitionSeconds() { return tribulationStormTransitionSeconds; }
    public String getTribulationStormWeatherMinor() { return stormWeatherMinor; }
    public String getTribulationStormWeatherMajor() { return stormWeatherMajor; }
    public String getTribulationStormWeatherHeavenly() { return stormWeatherHeavenly; }
    public boolean isAscensionEnabled() { return ascensionEnabled; }
    public float getAscensionBaseSeconds() { return ascensionBaseSeconds; }
    public float getAscensionSecondsPerAscension() { return ascensionSecondsPerAscension; }
    public float getAscensionCooldownSeconds() { return ascensionCooldownSeconds; }
    public int getTrueAscensionCount() { return trueAscensionCount; }
    public boolean isAscensionPrestigeEnabled() { return ascensionPrestigeEnabled; }
}
