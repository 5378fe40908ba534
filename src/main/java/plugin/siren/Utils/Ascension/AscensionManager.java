package plugin.siren.Utils.Ascension;

import plugin.siren.ECS.Components.AscensionComponent;
import plugin.siren.Utils.Config.BreakthroughConfig;

/** SKELETON: to be written. */
public final class AscensionManager {
    public static float requiredSeconds(AscensionComponent ac, BreakthroughConfig cfg) { return 0f; }
}
