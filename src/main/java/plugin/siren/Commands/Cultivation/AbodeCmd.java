package plugin.siren.Commands.Cultivation;

import plugin.siren.Utils.ChunkGeometry;
import plugin.siren.Utils.Dwelling.DwellingManager;

/** {@code abode}: makes the chunk the sender stands in their cave abode. */
public class AbodeCmd extends CultivatorSubCmd {

    public AbodeCmd() {
        super("abode", null, (arg, player, cc) -> {
            DwellingManager.setAbode(player.getUuid(), ChunkGeometry.chunkOf(player));
            return text("abode.set");
        });
    }
}
