package plugin.siren.Utils.Land;

/** SKELETON: to be written. */
public final class LandPermissions {
    public static LandPermissions parse(String text) { return new LandPermissions(); }
}
