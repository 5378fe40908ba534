/*
 * Checks /celestial as an operator and the automatic event schedule on a booted host. Equal
 * minimum and maximum schedule times make the next event time fixed. Tiny durations let a
 * scheduled Blood Moon start and end within a four-second wait. Bob sends no commands, so his
 * texts show what is announced to everyone.
 */
package plugin.siren.Utils.Celestial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static plugin.siren.TestServer.boot;
import static plugin.siren.TestServer.run;

import com.hypixel.hytale.server.core.HytaleServer;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** /celestial and the event schedule. */
class CelestialTest {

    @TempDir Path dir;
    HytaleServer server;

    @AfterEach void stop() { server.shutdown(); }

    @Test
    void commandsAsAdmin() throws Exception {
        // Both bounds at 5 min fix the next event; a moment after boot just under 5 min remain,
        // shown as 4 min, so minutes are cut down.
        server = boot(dir, "CelestialConfig", "{\"Schedule-Min-Minutes\":5,\"Schedule-Max-Minutes\":5}");
        server.console("join Bob");
        server.console("join Ann");
        // Starfall is disabled, yet an admin may force it.
        assertEquals(List.of("No celestial event. The next one begins in 4 min.",
                "The heavens stir: Starfall begins!", "You started Starfall.",
                "Starfall is upon the world: 4 min left.",
                "Cannot start Blood Moon: another celestial event is active.",
                "Starfall was dispelled.", "You ended the celestial event.",
                "No celestial event to stop.", "Unknown celestial event: nosuch",
                "Celestial events:", "blood_moon: Blood Moon (enabled)",
                "jade_eclipse: Jade Eclipse (enabled)", "starfall: Starfall (disabled)"),
                run(server, "Ann", "op Ann", "/celestial", "/celestial start starfall", "/celestial",
                        "/celestial start blood_moon", "/celestial stop", "/celestial stop",
                        "/celestial start nosuch", "/celestial list"));
        // Bob gets only the start and end announcements, none of Ann's replies.
        assertEquals(List.of("The heavens stir: Starfall begins!", "Starfall was dispelled."),
                server.player("Bob").getReceivedMessages());
        // Without an admin, a disabled type is vetoed.
        assertFalse(CelestialManager.startEvent(CelestialManager.getType("starfall"), false));
    }

    @Test
    void scheduleStartsAndEnds() throws Exception {
        // 0.02 min is 1.2 s until the event and 0.01 min is 0.6 s of Blood Moon, so "wait 4"
        // covers both its start and its end.
        server = boot(dir, "CelestialConfig", "{\"Schedule-Min-Minutes\":0.02,\"Schedule-Max-Minutes\":0.02,"
                + "\"Events\":[{\"Id\":\"blood_moon\",\"Duration-Minutes\":0.01}]}");
        server.console("join Ann");
        assertEquals(List.of("The heavens stir: Blood Moon begins!", "Blood Moon has passed."),
                run(server, "Ann", "wait 4"));
    }
}
