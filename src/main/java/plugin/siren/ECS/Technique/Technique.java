/*
 * Immutable technique record with a static registry keyed by id. register builds a record and
 * stores it, get looks one up, and all returns them in insertion order.
 */
package plugin.siren.ECS.Technique;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import plugin.siren.Utils.Config.TechniqueRule;

/** A technique: its texts, its rule and what casting it does; kept in registration order. */
public record Technique(String id, String name, String nameKey, String descriptionKey, TechniqueRule rule,
        Consumer<TechniqueContext> action) {
    /**
     * A LinkedHashMap, so all() iterates in insertion order; it is filled by register calls such
     * as those FusedTechniques runs.
     */
    private static final Map<String, Technique> ALL = new LinkedHashMap<>();

    public static Technique register(String id, String name, String nameKey, String descriptionKey,
            TechniqueRule rule, Consumer<TechniqueContext> action) {
        var t = new Technique(id, name, nameKey, descriptionKey, rule, action);
        // Reusing an id replaces the stored technique but keeps the first registration's position
        // in iteration order.
        ALL.put(id, t);
        return t;
    }

    /**
     * Returns null for an id that was never registered.
     */
    public static Technique get(String id) { return ALL.get(id); }
    public static Collection<Technique> all() { return ALL.values(); }
}
