package plugin.siren.Commands.Cultivation;

import plugin.siren.Utils.ChunkGeometry;
import plugin.siren.Utils.Formation.FormationManager;

/** {@code formations}: lays the sender's ward formation on the chunk they stand in. */
public class FormationsCmd extends CultivatorSubCmd {

    public FormationsCmd() {
        super("formations", null, (arg, player, cc) -> {
            FormationManager.ward(ChunkGeometry.chunkOf(player), player.getUuid());
            return text("formations.warded");
        });
    }
}
