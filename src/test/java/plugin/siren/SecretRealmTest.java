/*
 * Follows secret realm sites end to end. One test lets the schedule open a short-lived site, sends
 * two players to it, kills a spawned beast for a fragment and waits through the warning, closing
 * and escort. The other opens sites by hand with fragments, checks each placement and entry rule,
 * then reboots in the same directory and lists the site. Texts are checked as ordered substrings
 * of what each player got, and weather by the last index sent to A.
 */
package plugin.siren;

import static org.junit.jupiter.api.Assertions.*;

import com.hypixel.hytale.builtin.weather.components.WeatherTracker;
import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.HytaleServer;
import com.hypixel.hytale.server.core.inventory.*;
import com.hypixel.hytale.server.core.modules.entity.damage.*;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import java.nio.file.Path;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import plugin.siren.Utils.Realm.SecretRealmManager;

/** Secret Realms through the host. */
class SecretRealmTest {
    @TempDir Path dir;
    HytaleServer s;

    @AfterEach void stop() { s.shutdown(); }

    <T> T get(String name, ComponentType<EntityStore, T> type) {
        var ref = s.player(name).getReference();
        return ref.getStore().getComponent(ref, type);
    }

    /**
     * Runs the lines in order and ignores replies; use sent() to check texts.
     */
    void on(String... lines) { for (String line : lines) s.console(line); }

    int fragments() { return get("A", InventoryComponent.Hotbar.getComponentType()).getInventory().count("Cultivation_RealmMapFragment"); }

    int sky() { return get("A", WeatherTracker.getComponentType()).getLastSentWeatherIndex(); }

    /** Texts holding these parts were sent, in order. */
    void sent(String name, String... parts) {
        String all = String.join("\n", s.player(name).getReceivedMessages());
        int at = 0;
        // Each search starts where the previous part was found, not after it, so a part repeated
        // at once can match the same occurrence again.
        for (String part : parts) assertTrue((at = all.indexOf(part, at)) >= 0, all);
    }

    @Test
    void scheduledSiteLife() throws Exception {
        // The site stays open 0.04 min, that is 2.4 s, warns at 1 s left, and is checked every 0.1
        // s. A drop chance of 1 makes the kill below always yield a fragment. The single quotes
        // are only turned into JSON double quotes.
        s = TestServer.boot(dir, "SecretRealmConfig", ("{'Duration-Minutes':0.04,'Warning-Seconds':1,'Grace-Seconds':0.5,"
                + "'Schedule-Check-Seconds':0.1,'Presence-Check-Seconds':0.1,'Fragment-Drop-Chance':1}").replace('\'', '"'));
        // Raising A to realm 1 lets A enter, and 0.3 s gives the 0.1 s schedule check time to open
        // a site.
        on("join A", "console /cult admin setrealm A 1 1", "wait 0.3");
        var site = SecretRealmManager.allOpen().get(0);
        // Chunk coordinates times 32 give the block coordinates of that chunk's corner.
        String tp = "tp " + site.getChunkX() * 32 + " 65 " + site.getChunkZ() * 32;
        // B is not raised like A and is turned away on arrival.
        on(tp, "wait 0.3", "join B", tp, "wait 0.3");
        // Index 7 is the weather A gets inside the realm; after closing it is back to the world's
        // 1.
        assertEquals(7, sky());
        // In creation order: A, the beasts A's entry spawned, B.
        var store = s.getWorld().getEntityStore().getStore();
        // Entity count before the kill, to show that exactly one entity is gone later.
        int count = store.getEntities().size();
        // Damage is run on the world thread and credited to A, so the drop goes to A's hotbar;
        // 1000 is enough to kill the beast.
        s.getWorld().execute(() -> DamageSystems.executeDamage(store.getEntities().get(1), store,
                new Damage(new Damage.EntitySource(s.player("A").getReference()), 1, 1000f)));
        // 2.5 s is longer than the 2.4 s the site stays open, so it warns, seals and escorts A
        // out.
        on("wait 2.5");
        assertEquals(1, fragments());
        assertEquals(count - 1, store.getEntities().size());
        sent("A", "opened", "entered", "fragment", "Realm closes in 1s", "sealed", "escorted");
        sent("B", "turns you away");
        assertEquals(1, sky());
    }

    @Test
    void fragmentSiteRules() throws Exception {
        s = TestServer.boot(dir, "SecretRealmConfig", "{\"Schedule-Enabled\":false,\"Presence-Check-Seconds\":0.1}");
        // The setrealm lines run from the console, so neither A nor B needs operator rights.
        String open = "/cult realms open", tp = "tp 104 65 0", set = "console /cult admin setrealm ";
        on("join A", open);
        get("A", InventoryComponent.Hotbar.getComponentType()).getInventory().addItemStack(new ItemStack("Cultivation_RealmMapFragment", 2));
        // In order, A tries to open with no fragment and then with two while still Mortal. A then
        // tries inside the sect's own claim, next to formations at x 40 and next to an abode at x
        // 72, and succeeds at x 104, which uses one fragment. The last open is refused since a
        // site is already there. B is turned away until joining Lotus, the name given in lower
        // case.
        on(open, "join B", set + "A 1 1", set + "B 1 1",
                "as A", "/cult sect join Lotus", "/cult sect claim", open, "tp 40 65 0", "/cult formations", open,
                "tp 72 65 0", "/cult abode", open, tp, open, open,
                "as B", "/cult sense", tp, "wait 0.3", "/cult sect join lotus", tp, "wait 0.3");
        sent("A", "no realm map", "too low", "Lotus", "sect's claim", "ward or abode", "ward or abode", "opens here", "already here");
        // Two fragments were given and only the successful opening used one.
        assertEquals(1, fragments());
        sent("B", "113 blocks to the east", "turns you away", "sect Lotus", "entered");
        s.shutdown();
        // No configs are given, but the files written by the first boot remain in this directory,
        // as does the open site.
        s = TestServer.boot(dir);
        on("join A", "/cult realms");
        // Block 104 lies in chunk 3, since 104 / 32 = 3.25, hence "3, 0".
        sent("A", "default 3, 0 (fragment): open");
    }
}
