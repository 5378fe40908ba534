package plugin.siren.Utils.Celestial;

/** SKELETON: to be written. */
public class CelestialEventType {
    public String id() { return ""; }
    public String nameKey() { return ""; }
    public boolean enabled() { return false; }
}
