/*
 * Checks the core cultivation commands as Steve on a booted host. The first test covers meditation
 * gains, admin gating, the realm text on the custom page, setting realms, and opening and closing
 * a secret realm. The second checks refining across levels and into a breakthrough with two levels
 * per realm, then the refusal at the very top.
 */
package plugin.siren;

import static org.junit.jupiter.api.Assertions.*;

import com.hypixel.hytale.server.core.*;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.ui.builder.UICommandBuilder;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.Utils.Realm.SecretRealmManager;

/** The cultivation core through the host. */
class CoreTest {
    @TempDir Path dir;
    HytaleServer server;

    @AfterEach
    void stop() { server.shutdown(); }

    private List<String> steve(String... lines) { return TestServer.run(server, "Steve", lines); }

    @Test
    void jobs() throws Exception {
        // With the schedule off, the only tracked realm is the one opened by the admin command
        // below, so allTracked().get(0) is that one.
        server = TestServer.boot(dir, "SecretRealmConfig", "{\"Schedule-Enabled\": false}");
        server.console("join Steve");
        // Four lines give three texts: the bare /cultivation adds no chat message. Meditation then
        // gives 10, and later 20 more for 30 in all.
        assertEquals(List.of("Mortal, level 1, Qi 0", "You gather 10 Qi (10 in all).",
                "You do not have permission to use this command."),
                steve("/qi info", "/cult meditate", "/qi admin openrealm", "/cultivation"));
        var ref = server.player("Steve").getReference();
        var ui = new UICommandBuilder();
        // Builds whatever custom page is open into a fresh builder and reads the value set for the
        // #Realm.Text element.
        ref.getStore().getComponent(ref, Player.getComponentType()).getPageManager().getCustomPage().build(ui);
        assertEquals("Mortal", ((Message) ui.getValues().get("#Realm.Text")).render());
        // contains is used because opening a realm may send Steve more than this one line.
        assertTrue(steve("op Steve", "/qi admin openrealm").contains("A Secret Realm opens here."));
        // Realm index 5 with level 9 shows as Soul Formation level 9, and a name with no online
        // player is refused instead.
        assertEquals(List.of("You gather 20 Qi (30 in all).", "Steve is now Soul Formation, level 9.",
                "No online player is named Bob."), steve("/qi meditate", "/qi admin setrealm Steve 5 9",
                "/qi admin setrealm Bob 1 1"));
        var id = SecretRealmManager.allTracked().get(0).getId();
        assertTrue(steve("/qi admin closerealm " + id).contains("Secret Realm " + id + " closed."));
    }

    @Test
    void refineRules() throws Exception {
        // With only two levels per realm, level 2 is a realm's top, so the next refine is a
        // breakthrough.
        server = TestServer.boot(dir, "BreakthroughConfig", "{\"Levels-Per-Realm\": 2}");
        server.console("join Steve");
        var ref = server.player("Steve").getReference();
        var cc = ref.getStore().getComponent(ref, CultivationComponent.getComponentType());
        cc.setQi(100);
        // From 100 Qi, one level up and one breakthrough both succeed, and the third refine is
        // refused for lack of Qi.
        assertEquals(List.of("You reach level 2.", "Breakthrough into Body Tempering! A storm gathers.",
                "Refining needs 100 Qi."), steve("/qi refine", "/qi refine", "/qi refine"));
        // Given from the console, so Steve needs no operator rights; realm 7, level 2 is the top
        // under this config.
        steve("console /cultivation admin setrealm Steve 7 2");
        // Plenty of Qi, so the refusal that follows can only come from being at the peak.
        cc.setQi(1000);
        assertEquals(List.of("You stand at the peak of cultivation."), steve("/qi refine"));
    }
}
