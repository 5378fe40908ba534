package plugin.siren.Utils.Beast;

import java.util.Collection;
import java.util.List;

import plugin.siren.Cultivation;
import plugin.siren.Utils.Config.BeastSpecies;

/** The beast species that may stock Secret Realms: the config's Beast-Species. */
public final class BeastRegistry {

    public static Collection<BeastSpecies> all() { return List.of(Cultivation.getSecretRealmConfig().get().getBeastSpecies()); }
}
