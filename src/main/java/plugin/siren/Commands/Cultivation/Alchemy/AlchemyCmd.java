/*
 * Trades a fixed 20 Qi for 25 health on the sender's EntityStatMap; with less than 20 Qi it only
 * sends the shared qiShort text and changes nothing.
 */
package plugin.siren.Commands.Cultivation.Alchemy;

import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.modules.entitystats.asset.DefaultEntityStatTypes;

import plugin.siren.Commands.Cultivation.CultivatorSubCmd;

/** {@code alchemy}: refines Qi into an elixir that heals the sender. */
public class AlchemyCmd extends CultivatorSubCmd {

    private static final int QI_COST = 20;
    private static final int HEAL = 25;

    public AlchemyCmd() {
        super("alchemy", null, (arg, player, cc) -> {
            if (cc.getQi() < QI_COST) return text("qiShort", "qi", QI_COST);
            // Qi is deducted before the heal is applied; e.g. 57 Qi leaves 37.
            cc.setQi(cc.getQi() - QI_COST);
            get(player, EntityStatMap.getComponentType()).addStatValue(DefaultEntityStatTypes.getHealth(), HEAL);
            return text("alchemy.healed", "heal", HEAL, "qi", QI_COST);
        });
    }
}
