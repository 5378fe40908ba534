package plugin.siren.Commands.Cultivation;

import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.ECS.Technique.Technique;
import plugin.siren.Utils.Text;

/** {@code skilltree}: the realm ladder, reached realms marked, each with the techniques it unlocks. */
public class SkillTreeCmd extends CultivatorSubCmd {

    public SkillTreeCmd() {
        super("skilltree", null, (arg, player, cc) -> {
            for (var realm : CultivationRealm.values()) {
                boolean reached = realm.compareTo(cc.getRealm()) <= 0;
                player.sendMessage(text(reached ? "skilltree.reached" : "skilltree.locked", "realm", realm));
                // A rule names its required realm by the enum constant's name.
                for (var t : Technique.all()) {
                    if (realm.name().equals(t.rule().realm())) {
                        player.sendMessage(text("skilltree.technique", "technique", Text.of(t.nameKey())));
                    }
                }
            }
            return null;
        });
    }
}
