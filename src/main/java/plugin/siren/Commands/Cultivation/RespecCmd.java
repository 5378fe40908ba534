package plugin.siren.Commands.Cultivation;

/** {@code respec}: gives up every element path. */
public class RespecCmd extends CultivatorSubCmd {

    public RespecCmd() {
        super("respec", null, (arg, player, cc) -> {
            cc.getPaths().clear();
            return text("respec.done");
        });
    }
}
