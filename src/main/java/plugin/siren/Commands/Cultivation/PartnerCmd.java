package plugin.siren.Commands.Cultivation;

/** {@code partner <player>}: makes that player the sender's dao partner. */
public class PartnerCmd extends CultivatorSubCmd {

    public PartnerCmd() { super("partner", "player", (arg, player, cc) -> choose(player, arg, "partner.set", cc::setPartner)); }
}
