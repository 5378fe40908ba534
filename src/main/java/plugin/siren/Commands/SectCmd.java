/*
 * Registers the sect command with join and claim subcommands. Membership and claims are left to
 * SectManager and Sect, and each reply comes from show or a fixed text key.
 */
package plugin.siren.Commands;

import com.hypixel.hytale.server.core.Message;

import plugin.siren.Commands.Cultivation.CultivatorSubCmd;
import plugin.siren.Utils.ChunkGeometry;
import plugin.siren.Utils.Sect.Sect;
import plugin.siren.Utils.Sect.SectManager;

/** {@code sect}: the sender's sect; {@code sect join <name>} joins or founds one; {@code sect claim} claims this chunk. */
public class SectCmd extends CultivatorSubCmd {

    public SectCmd() {
        super("sect", null, (arg, player, cc) -> show(SectManager.getSectOf(player.getUuid())));
        // The name argument goes straight to SectManager.join, and show turns whatever sect comes
        // back into the member message, or the none message when it is null.
        addSubCommand(new CultivatorSubCmd("join", "name", (arg, player, cc) -> show(SectManager.join(player.getUuid(), arg))));
        addSubCommand(new CultivatorSubCmd("claim", null, (arg, player, cc) -> {
            Sect sect = SectManager.getSectOf(player.getUuid());
            // A sender in no sect gets the same none reply as the bare command, and nothing is
            // claimed.
            if (sect == null) return show(null);
            sect.claim(ChunkGeometry.chunkOf(player));
            return text("sect.claimed");
        }));
    }

    private static Message show(Sect sect) {
        return sect == null ? text("sect.none") : text("sect.member", "sect", sect.getName());
    }
}
