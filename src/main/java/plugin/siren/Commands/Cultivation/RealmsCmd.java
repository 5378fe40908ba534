/*
 * Lists Secret Realm sites tracked by SecretRealmManager and lets the sender open one with a map
 * fragment. The listing sends one line per site with location, source and remaining seconds, all
 * measured against one captured instant. Opening looks for a fragment in hotbar and storage
 * together, passes the sender's sect name and realm ordinal to openFromFragment, and removes a
 * single fragment only when the result is OPENED.
 */
package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.server.core.inventory.InventoryComponent;
import com.hypixel.hytale.server.core.inventory.ItemStack;

import plugin.siren.Utils.ChunkGeometry;
import plugin.siren.Utils.Realm.SecretRealmManager;
import plugin.siren.Utils.Realm.SecretRealmManager.OpenResult;
import plugin.siren.Utils.Sect.SectManager;

/** {@code realms} lists the tracked Secret Realms; {@code realms open} spends a map fragment on one here. */
public class RealmsCmd extends CultivatorSubCmd {

    /**
     * One-item stack used both for the count by item id and for removal, so exactly one fragment
     * is taken.
     */
    private static final ItemStack FRAGMENT = new ItemStack("Cultivation_RealmMapFragment", 1);

    public RealmsCmd() {
        super("realms", null, (arg, player, cc) -> {
            var sites = SecretRealmManager.allTracked();
            if (sites.isEmpty()) return text("realms.none");
            long now = System.currentTimeMillis();
            for (var site : sites) {
                // An open site counts down to its close, one in grace to its end.
                boolean open = site.isOpen(now);
                // Integer division truncates: 90 500 ms left shows as 90 seconds.
                player.sendMessage(text(open ? "realms.open" : "realms.grace", "id", site.getId(), "world", site.getWorld(),
                        "x", site.getChunkX(), "z", site.getChunkZ(), "source", SecretRealmManager.sourceLabel(site),
                        "seconds", ((open ? site.getClosesMillis() : site.getTrackedUntilMillis()) - now) / 1000));
            }
            return null;
        });
        addSubCommand(new CultivatorSubCmd("open", null, (arg, player, cc) -> {
            var hotbar = get(player, InventoryComponent.Hotbar.getComponentType()).getInventory();
            var storage = get(player, InventoryComponent.Storage.getComponentType()).getInventory();
            // Hotbar and storage counts are summed, so a fragment in either is enough; zero
            // replies noFragment before any site logic runs.
            if (hotbar.count(FRAGMENT.getItemId()) + storage.count(FRAGMENT.getItemId()) == 0) return text("realms.noFragment");
            var here = ChunkGeometry.chunkOf(player);
            var sect = SectManager.getSectOf(player.getUuid());
            // A sender without a sect passes an empty sect name.
            var result = SecretRealmManager.openFromFragment(player.getUuid(), sect == null ? "" : sect.getName(),
                    here.world(), here.x(), here.z(), cc.getRealm().ordinal());
            // Spent only when a site opened: from the hotbar, else from storage.
            if (result == OpenResult.OPENED && !hotbar.removeItemStack(FRAGMENT).succeeded()) storage.removeItemStack(FRAGMENT);
            // The result's string form picks the reply key realms.result.<NAME>.
            return text("realms.result." + result);
        }));
    }
}
