package plugin.siren.ECS.Technique;

import java.util.function.Consumer;

import plugin.siren.Utils.Config.TechniqueRule;

/** SKELETON: to be written. */
public class Technique {
    public static Technique register(String id, String name, String nameKey, String descriptionKey,
            TechniqueRule rule, Consumer<TechniqueContext> action) { return new Technique(); }
}
