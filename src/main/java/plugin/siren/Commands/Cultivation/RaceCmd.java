package plugin.siren.Commands.Cultivation;

/** {@code race <name>}: sets the sender's race label. */
public class RaceCmd extends CultivatorSubCmd {

    public RaceCmd() {
        super("race", "name", (arg, player, cc) -> {
            cc.setRace(arg);
            return text("race.set", "race", arg);
        });
    }
}
