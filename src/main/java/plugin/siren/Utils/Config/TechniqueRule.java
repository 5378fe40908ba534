package plugin.siren.Utils.Config;

/** SKELETON: to be written. */
public class TechniqueRule {
    public TechniqueRule(String id, boolean enabled, boolean flag, String text, String paths, String damageType,
            String realm, float qiCost, float cooldownSeconds, TechniqueParam[] params) { }
    public TechniqueRule fusionOnly() { return this; }
    public String getDamageType() { return ""; }
}
