package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.server.core.universe.Universe;

import java.util.ArrayList;

/** {@code top}: the online cultivators, strongest first. */
public class TopCmd extends CultivatorSubCmd {

    public TopCmd() {
        super("top", null, (arg, player, cc) -> {
            var online = new ArrayList<>(Universe.get().getPlayers());
            online.removeIf(p -> cultivation(p) == null);
            online.sort((a, b) -> POWER.compare(cultivation(b), cultivation(a)));
            for (int i = 0; i < online.size(); i++) {
                var p = online.get(i);
                player.sendMessage(status("top.line", cultivation(p), "rank", i + 1, "name", p.getUsername()));
            }
            return null;
        });
    }
}
