/*
 * Drives the /ascend commands end to end on a booted host, reading only what Steve is sent. Each
 * test boots with a BreakthroughConfig fragment, joins Steve and checks the three refusals a fresh
 * player gets. It then lifts him to the peak by editing his cultivation component in place. The
 * main test walks through readiness, the ascension with its weather, completion, cooldown and
 * prestige, and the other test checks the two config switches.
 */
package plugin.siren;

import static org.junit.jupiter.api.Assertions.*;

import com.hypixel.hytale.builtin.weather.components.WeatherTracker;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.HytaleServer;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import java.nio.file.Path;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import plugin.siren.ECS.Components.*;
import plugin.siren.ECS.Realms.CultivationRealm;

/** Ascension through the host, as Steve. */
class AscensionTest {
    @TempDir Path dir;
    HytaleServer s;

    @AfterEach void stop() { s.shutdown(); }

    /** Boots; Steve joins, is refused, then stands at the top. */
    void boot(String config) throws Exception {
        // Only the body of the JSON object is passed in; the braces are added here, so callers
        // give comma-separated "key":value pairs or nothing.
        s = TestServer.boot(dir, "BreakthroughConfig", "{" + config + "}");
        s.console("join Steve");
        // These run before the realm is raised, so all three refusals describe a fresh Steve.
        see("Not ready.*#Not ready.*#Prestige.*", "/ascend", "/ascend begin", "/ascend prestige");
        var cc = get(CultivationComponent.getComponentType());
        // The component is changed directly in the store, so the commands that follow see Steve at
        // Divine Transformation level 9 with no command needed.
        cc.setRealm(CultivationRealm.DIVINE_TRANSFORMATION);
        cc.setLevel(9);
    }

    <T> T get(ComponentType<EntityStore, T> type) {
        var ref = s.player("Steve").getReference();
        return ref.getStore().getComponent(ref, type);
    }

    /** What the lines send Steve, joined by #, must match. */
    void see(String regex, String... lines) {
        // String.matches must cover the whole text, so each expected message ends in ".*" and the
        // # separators fix how many messages arrive and in what order.
        String got = String.join("#", TestServer.run(s, "Steve", lines));
        assertTrue(got.matches(regex), got);
    }

    @Test void ascends() throws Exception {
        // One true ascension is the limit, so the second /ascend begin near the end is refused
        // with "You have reached".
        boot("\"Ascension-Base-Seconds\":5,\"True-Ascension-Count\":1");
        // Begin is sent twice: the second reports that an ascension is already running, and after
        // "wait 2" the status shows a whole-number percentage.
        see("Ready.*: 0\\.#Use.*#After.*#Ascension begins.*#You are already.*#Ascending: \\d+%.*",
                "/ascend", "/ascend begin", "/ascend begin", "/ascend", "wait 2");
        var sky = get(WeatherTracker.getComponentType());
        assertEquals(6, sky.getLastSentWeatherIndex()); // Zone4_Storm
        // Teleporting away sends Steve no text at all, hence the empty pattern, but it brings back
        // the server's own weather.
        see("", "tp 99 65 0", "wait 2");
        assertEquals(1, sky.getLastSentWeatherIndex()); // Zone1_Sunny, the server's
        see("Ascension complete! Ascensions: 1\\.#Recovering.*", "wait 2", "/ascend");
        var ac = get(AscensionComponent.getComponentType());
        // The cooldown is set just under three seconds ahead, and the message must read "2s", so
        // the remaining time is shown in whole seconds cut down, not rounded up.
        ac.setCooldownUntilMillis(System.currentTimeMillis() + 2999);
        see("Recovering.* 2s\\.#You are still.*", "/ascend", "/ascend begin");
        // A cooldown end of 0 lies in the past, so it no longer blocks.
        ac.setCooldownUntilMillis(0);
        // Prestige resets Steve, so the closing /ascend is back to "Not ready".
        see("You have reached.*#Ready.*: 1\\.#After.*#Reborn.*#Not ready.*",
                "/ascend begin", "/ascend", "/ascend prestige", "/ascend");
        assertEquals(1, ac.getPrestigeCount());
    }

    @Test void obeysSwitches() throws Exception {
        boot("\"Ascension-Enabled\":false,\"Ascension-Prestige-Enabled\":false");
        see("Ascension is disabled.*#Ascension is.*#Prestige is disabled.*",
                "/ascend", "/ascend begin", "/ascend prestige");
    }
}
