/*
 * Checks the id against the technique registry before storing it, so an unknown id leaves the
 * current binding unchanged; the reply shows the technique's translated name.
 */
package plugin.siren.Commands.Cultivation;

import plugin.siren.ECS.Technique.Technique;
import plugin.siren.Utils.Text;

/** {@code bind <id>}: picks the technique that {@code technique} casts. */
public class BindCmd extends CultivatorSubCmd {

    public BindCmd() {
        super("bind", "id", (arg, player, cc) -> {
            var t = Technique.get(arg);
            if (t == null) return text("bind.unknown").param("id", arg);
            cc.setTechnique(arg);
            return text("bind.done", "name", Text.of(t.nameKey()));
        });
    }
}
