package plugin.siren.Commands.Cultivation;

import plugin.siren.ECS.Technique.Technique;
import plugin.siren.Utils.Text;

/** {@code codex}: a line for each technique. */
public class CodexCmd extends CultivatorSubCmd {

    public CodexCmd() {
        super("codex", null, (arg, player, cc) -> {
            for (Technique t : Technique.all()) {
                player.sendMessage(text("codex.entry").param("id", t.id()).param("name", Text.of(t.nameKey()))
                        .param("paths", t.rule().paths()).param("description", Text.of(t.descriptionKey())));
            }
            return null;
        });
    }
}
