package plugin.siren.Utils.Tribulation;

import plugin.siren.Utils.Config.BreakthroughConfig;

/** SKELETON: to be written. */
public enum TribulationTier {
    MINOR, MAJOR, HEAVENLY;

    public String weatherId(BreakthroughConfig config) { return ""; }
}
