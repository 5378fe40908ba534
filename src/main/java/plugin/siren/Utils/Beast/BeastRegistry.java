package plugin.siren.Utils.Beast;

import java.util.Collection;
import java.util.List;

import plugin.siren.Utils.Config.BeastSpecies;

/** SKELETON: to be written. */
public final class BeastRegistry {
    public static Collection<BeastSpecies> all() { return List.of(); }
}
