package plugin.siren.Utils.Sect;

/** SKELETON: to be written. */
public class Sect {
    public String getName() { return ""; }
}
