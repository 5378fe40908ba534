package plugin.siren.Commands.Cultivation;

/** {@code duel <player>}: measures the sender against that player and tells both who prevails. */
public class DuelCmd extends CultivatorSubCmd {

    public DuelCmd() {
        super("duel", "player", (arg, player, cc) -> {
            var other = find(player, arg);
            if (other == null) return null;
            int c = POWER.compare(cc, cultivation(other));
            var result = text(c == 0 ? "duel.draw" : "duel.won", "a", player.getUsername(), "b", other.getUsername(),
                    "winner", (c > 0 ? player : other).getUsername());
            other.sendMessage(result);
            return result;
        });
    }
}
