package plugin.siren.Utils.Config;

/** SKELETON: to be written. */
public class TechniqueParam {
    public TechniqueParam(String name, float value) { }
}
