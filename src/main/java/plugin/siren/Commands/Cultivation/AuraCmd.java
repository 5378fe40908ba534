package plugin.siren.Commands.Cultivation;

/** {@code aura <player>}: that player's realm and level. */
public class AuraCmd extends CultivatorSubCmd {

    public AuraCmd() {
        super("aura", "player", (arg, player, cc) -> {
            var other = find(player, arg);
            return other == null ? null : status("aura.line", cultivation(other), "name", other.getUsername());
        });
    }
}
