package plugin.siren.Utils.Tribulation;

import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.Utils.Config.BreakthroughConfig;

/** A tribulation storm's strength, weakest first. */
public enum TribulationTier {
    MINOR, MAJOR, HEAVENLY;

    /** The tier of the storm that a breakthrough into this realm calls down. */
    public static TribulationTier forRealm(CultivationRealm realm) {
        // Below Foundation Establishment (3) minor, up to Soul Formation (5) major.
        return realm.ordinal() < 3 ? MINOR : realm.ordinal() <= 5 ? MAJOR : HEAVENLY;
    }

    /** The weather of {@code Tribulation-Storm-Weather-<tier>}. */
    public String weatherId(BreakthroughConfig config) {
        return this == MINOR ? config.getTribulationStormWeatherMinor()
                : this == MAJOR ? config.getTribulationStormWeatherMajor() : config.getTribulationStormWeatherHeavenly();
    }
}
