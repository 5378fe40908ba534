/*
 * Dumps the component's fields in one status line, paths and preset joined by commas; an empty
 * join is shown as "-" by text, and admin() restricts the command to cultivation.admin.
 */
package plugin.siren.Commands.Cultivation;

/** {@code debug} (admin): the sender's cultivation values. */
public class DebugCmd extends CultivatorSubCmd {

    public DebugCmd() {
        super("debug", null, (arg, player, cc) -> status("debug.line", cc, "paths", String.join(",", cc.getPaths()),
                "preset", String.join(",", cc.getPresetPaths()), "technique", cc.getTechnique(), "race", cc.getRace(),
                "partner", cc.getPartner(), "master", cc.getMaster()));
        admin();
    }
}
