package plugin.siren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hypixel.hytale.builtin.weather.components.WeatherTracker;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.HytaleServer;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import plugin.siren.ECS.Components.AscensionComponent;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.ECS.Realms.CultivationRealm;

/** Ascension through the host: status, begin, completion, prestige, refusals and the storm's sky. */
class AscensionTest {
    @TempDir Path dir;
    HytaleServer s;

    @AfterEach void stop() { s.shutdown(); }

    void boot(String config) throws Exception {
        s = TestServer.boot(dir, "BreakthroughConfig", "{" + config + "}");
        s.console("join Steve");
    }

    <T> T get(ComponentType<EntityStore, T> type) {
        var ref = s.player("Steve").getReference();
        return ref.getStore().getComponent(ref, type);
    }

    void top() {
        get(CultivationComponent.getComponentType()).setRealm(CultivationRealm.DIVINE_TRANSFORMATION);
        get(CultivationComponent.getComponentType()).setLevel(9);
    }

    /** Runs the lines as Steve; what he was sent, joined by #, must match. */
    void see(String regex, String... lines) {
        String got = String.join("#", TestServer.run(s, "Steve", lines));
        assertTrue(got.matches(regex), got);
    }

    @Test void ascendsUnderAStormThenPrestiges() throws Exception {
        boot("\"Ascension-Base-Seconds\":5,\"True-Ascension-Count\":1");
        see("Not ready.*", "/ascend");
        top();
        see("Ready.*: 0\\.#Use /ascend begin.*#After.*", "/ascend");
        see("Ascension begins.*#Ascending: \\d+%.*", "/ascend begin", "/ascend", "wait 2");
        var sky = get(WeatherTracker.getComponentType());
        assertEquals(6, sky.getLastSentWeatherIndex()); // Zone4_Storm
        see("", "tp 99 65 0", "wait 2");
        assertEquals(1, sky.getLastSentWeatherIndex()); // the server's Zone1_Sunny
        see("Ascension complete! Ascensions: 1\\.#Recovering.*", "wait 2", "/ascend");
        var ac = get(AscensionComponent.getComponentType());
        ac.setCooldownUntilMillis(System.currentTimeMillis() + 2999);
        see("Recovering.* 2s\\.#You are still.*", "/ascend", "/ascend begin");
        ac.setCooldownUntilMillis(0);
        see("You have reached.*#Ready.*: 1\\.#After.*#Reborn.*#Not ready.*",
                "/ascend begin", "/ascend", "/ascend prestige", "/ascend");
        assertEquals(1, ac.getPrestigeCount());
    }

    @Test void refusesWhileNotReadyOrAttempting() throws Exception {
        boot("");
        see("Not ready.*#Prestige needs.*", "/ascend begin", "/ascend prestige");
        top();
        see("Ascension begins.*#You are already.*", "/ascend begin", "/ascend begin");
    }

    @Test void obeysTheSwitches() throws Exception {
        boot("\"Ascension-Enabled\":false,\"Ascension-Prestige-Enabled\":false");
        top();
        see("Ascension is disabled.*#Ascension is disabled.*#Prestige is disabled.*",
                "/ascend", "/ascend begin", "/ascend prestige");
    }
}
