package plugin.siren.Utils.Tribulation;

import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.Utils.Config.BreakthroughConfig;

/** SKELETON: to be written. */
public enum TribulationTier {
    MINOR, MAJOR, HEAVENLY;

    /** The tier of the storm that a breakthrough into this realm calls down. */
    public static TribulationTier forRealm(CultivationRealm realm) { return MINOR; }
    public String weatherId(BreakthroughConfig config) { return ""; }
}
