/*
 * Sends every registered technique as its own message with id, translated name, translated
 * description and the rule's paths string as written; returning null means no closing reply.
 */
package plugin.siren.Commands.Cultivation;

import plugin.siren.ECS.Technique.Technique;
import plugin.siren.Utils.Text;

/** {@code codex}: a line for each technique. */
public class CodexCmd extends CultivatorSubCmd {

    public CodexCmd() {
        super("codex", null, (arg, player, cc) -> {
            for (var t : Technique.all()) {
                player.sendMessage(text("codex.entry", "id", t.id(), "name", Text.of(t.nameKey()), "paths", t.rule().paths(),
                        "description", Text.of(t.descriptionKey())));
            }
            return null;
        });
    }
}
