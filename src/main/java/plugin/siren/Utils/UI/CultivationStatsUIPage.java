/*
 * Builds a dismissable page that shows its player's cultivation stats, reading the components from
 * the player's entity each time build runs.
 */
package plugin.siren.Utils.UI;

import com.hypixel.hytale.protocol.packets.interface_.CustomPageLifetime;
import com.hypixel.hytale.server.core.entity.entities.player.pages.BasicCustomUIPage;
import com.hypixel.hytale.server.core.ui.builder.UICommandBuilder;
import com.hypixel.hytale.server.core.universe.PlayerRef;

import plugin.siren.ECS.Components.AscensionComponent;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.Utils.Text;

/** The stats page: its player's realm, level, Qi, element paths and ascensions. */
public class CultivationStatsUIPage extends BasicCustomUIPage {

    public CultivationStatsUIPage(PlayerRef playerRef) { super(playerRef, CustomPageLifetime.CanDismiss); }

    @Override
    public void build(UICommandBuilder ui) {
        var ref = getPlayerRef().getReference();
        var cc = ref.getStore().getComponent(ref, CultivationComponent.getComponentType());
        var ac = ref.getStore().getComponent(ref, AscensionComponent.getComponentType());
        // The layout is appended first, and the sets that follow address its elements by selector.
        ui.append("Pages/CultivationStats.ui");
        ui.set("#Realm.Text", Text.of(cc.getRealm().getTranslationKey()));
        ui.set("#Level.Text", "" + cc.getLevel());
        // The cast drops the fraction, so 12.9 Qi shows as 12.
        ui.set("#Qi.Text", "" + (int) cc.getQi());
        // Paths are joined with a comma and a space; an empty path list shows as an empty string.
        ui.set("#Paths.Text", String.join(", ", cc.getPaths()));
        // A player gets an AscensionComponent only with the first attempt.
        ui.set("#Ascensions.Text", "" + (ac == null ? 0 : ac.getAscensionCount()));
    }
}
