/*
 * Lists to the sender every online player for whom cultivation() gives a value, one message each,
 * strongest first, with ranks counted from 1.
 */
package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.server.core.universe.Universe;

/** {@code top}: the online cultivators, strongest first. */
public class TopCmd extends CultivatorSubCmd {

    public TopCmd() {
        super("top", null, (arg, player, cc) -> {
            // Players with no cultivation data are dropped, and comparing b against a makes POWER
            // sort in descending order.
            var online = Universe.get().getPlayers().stream().filter(p -> cultivation(p) != null)
                    .sorted((a, b) -> POWER.compare(cultivation(b), cultivation(a))).toList();
            for (int i = 0; i < online.size(); i++) {
                var p = online.get(i);
                player.sendMessage(status("top.line", cultivation(p), "rank", i + 1, "name", p.getUsername()));
            }
            return null;
        });
    }
}
