package plugin.siren.Utils.Config;

/** A technique's needs: element paths ("A,B"), a CultivationRealm name, Qi cost and cooldown; and its params. */
public record TechniqueRule(String id, boolean enabled, boolean flag, String text, String paths, String damageType,
        String realm, float qiCost, float cooldownSeconds, TechniqueParam[] params) {

    /** Each rule is a fusion of all its paths, which casting checks; nothing more reads the mark. */
    public TechniqueRule fusionOnly() { return this; }
    public String getDamageType() { return damageType; }
}
