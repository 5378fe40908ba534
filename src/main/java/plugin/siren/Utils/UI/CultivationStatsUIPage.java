package plugin.siren.Utils.UI;

import com.hypixel.hytale.protocol.packets.interface_.CustomPageLifetime;
import com.hypixel.hytale.server.core.entity.entities.player.pages.BasicCustomUIPage;
import com.hypixel.hytale.server.core.ui.builder.UICommandBuilder;
import com.hypixel.hytale.server.core.universe.PlayerRef;

/** SKELETON: to be written. */
public class CultivationStatsUIPage extends BasicCustomUIPage {
    public CultivationStatsUIPage(PlayerRef playerRef) { super(playerRef, CustomPageLifetime.CanDismiss); }

    @Override
    public void build(UICommandBuilder commandBuilder) { }
}
