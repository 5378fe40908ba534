/*
 * Preset and load copy the element paths in opposite directions, each clearing its destination
 * first so it ends an exact copy; saving with no paths stores an empty preset, and loading that
 * empties the paths.
 */
package plugin.siren.Commands.Cultivation;

/** {@code preset} saves the sender's element paths; {@code preset load} restores them. */
public class PresetCmd extends CultivatorSubCmd {

    public PresetCmd() {
        super("preset", null, (arg, player, cc) -> {
            cc.getPresetPaths().clear();
            cc.getPresetPaths().addAll(cc.getPaths());
            return text("preset.saved", "paths", String.join(", ", cc.getPaths()));
        });
        addSubCommand(new CultivatorSubCmd("load", null, (arg, player, cc) -> {
            cc.getPaths().clear();
            cc.getPaths().addAll(cc.getPresetPaths());
            return text("load.done", "paths", String.join(", ", cc.getPaths()));
        }));
    }
}
