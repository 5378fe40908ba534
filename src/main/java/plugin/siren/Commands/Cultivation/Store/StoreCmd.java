package plugin.siren.Commands.Cultivation.Store;

import com.hypixel.hytale.server.core.inventory.InventoryComponent;
import com.hypixel.hytale.server.core.inventory.ItemStack;

import plugin.siren.Commands.Cultivation.CultivatorSubCmd;

/** {@code store} shows its one ware; {@code store buy} buys a realm map fragment for Qi. */
public class StoreCmd extends CultivatorSubCmd {

    private static final int PRICE = 100;

    public StoreCmd() {
        super("store", null, (arg, player, cc) -> text("store.ware", "qi", PRICE));
        addSubCommand(new CultivatorSubCmd("buy", null, (arg, player, cc) -> {
            if (cc.getQi() < PRICE) return text("qiShort", "qi", PRICE);
            // The hotbar first, then storage; Qi is only paid when the fragment fits.
            var left = get(player, InventoryComponent.Hotbar.getComponentType()).getInventory()
                    .addItemStack(new ItemStack("Cultivation_RealmMapFragment", 1)).getRemainder();
            if (left != null) {
                left = get(player, InventoryComponent.Storage.getComponentType()).getInventory().addItemStack(left).getRemainder();
            }
            if (left == null) cc.setQi(cc.getQi() - PRICE);
            return text(left == null ? "buy.done" : "buy.full", "qi", PRICE);
        }));
    }
}
