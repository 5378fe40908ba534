package plugin.siren.Utils.Config;

/** A named number of a technique's rule, read through its context. */
public record TechniqueParam(String name, float value) {}
