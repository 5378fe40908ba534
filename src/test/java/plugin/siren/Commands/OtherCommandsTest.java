/*
 * Runs many /qi subcommands as Ann, with Bob online, in one booted world and compares the exact
 * list of texts Ann gets for each batch. Ann's realm, Qi, paths and health are seeded straight on
 * her components. Effects are read back from those components and from her hotbar. Realm names go
 * through translation, so the expected strings follow the language text instead of fixed words.
 */
package plugin.siren.Commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hypixel.hytale.server.core.*;
import com.hypixel.hytale.server.core.inventory.InventoryComponent;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.TestServer;

/** The other /cultivation subcommands, run by Ann with Bob online. */
class OtherCommandsTest {

    HytaleServer server;

    @AfterEach void stop() { server.shutdown(); }

    /**
     * Renders the same translation key the plug-in uses, so the expectations hold even if the
     * realm names change.
     */
    static String realm(String id) {
        return Message.translation("server.cultivation.realm." + id).render();
    }

    List<String> run(String... lines) {
        return TestServer.run(server, "Ann", lines);
    }

    @Test
    void answersAndChangesState(@TempDir Path dir) throws Exception {
        // Turning ascension off is what "/qi settings" reports as "ascension off".
        server = TestServer.boot(dir, "BreakthroughConfig", "{\"Ascension-Enabled\": false}");
        server.console("join Bob");
        // Bob joins first, yet "/qi top" ranks Ann first, because she is raised above Mortal
        // below.
        server.console("join Ann");
        var ref = server.player("Ann").getReference();
        var ann = ref.getStore().getComponent(ref, CultivationComponent.getComponentType());
        ann.setRealm(CultivationRealm.QI_CONDENSATION);
        // 290 is above the 150 cap shown by /qi hud. Purging drops 140 to reach 150, the map
        // fragment costs 100 (leaving 50) and healing 20 (leaving 30), so the second purchase
        // fails and debug shows qi=30.0.
        ann.setQi(290);
        ann.getPaths().add("EARTH");
        var health = ref.getStore().getComponent(ref, EntityStatMap.getComponentType());
        // Stat 0 is health; from 50, the alchemy heal of 25 gives the 75 checked below.
        health.setStatValue(0, 50);
        String qc = realm("qi_condensation"), m = realm("mortal"), duel = "Ann vs Bob: Ann prevails.";
        // "bob" in lower case still finds Bob, and an unknown name gets its own refusal instead of
        // a duel.
        assertEquals(List.of(qc + " 1, Qi 290.0/150.0", "Bob: " + m + " 1", "No one named Cy is online.",
                "1. Ann: " + qc + " 1", "2. Bob: " + m + " 1", duel, "Storms on, ascension off, prestige on, realms on", "Qi x1.0, Iron Body 0%, Qi Barrier 0, Qi Infusion 0%"),
                run("/qi hud", "/qi aura bob", "/qi duel Cy", "/qi top", "/qi duel Bob", "/qi settings", "/qi bonuses"));
        // Bob's list holds only the duel line, so every other reply went to Ann alone.
        assertEquals(List.of(duel), server.player("Bob").getReceivedMessages());
        // Entries 2 and 3 of the skill tree are the current realm, ticked, and the next one, not
        // ticked.
        assertEquals(List.of("[x] " + qc, "[ ] " + realm("foundation_establishment")), run("/qi skilltree").subList(2, 4));
        // The first /qi debug is refused because Ann is not yet an operator.
        assertEquals(List.of("Race: Fox", "Partner: Bob", "Master: Bob", "Paths saved: EARTH",
                "Sect -, race Fox, partner Bob, master Bob, ascensions 0, prestige 0", "Purged 140.0 Qi.",
                "Bought a realm map fragment for 100 Qi.", "Healed 25 for 20 Qi.", "You need 100 Qi.",
                "You do not have permission to use this command."), run("/qi race Fox", "/qi partner bob",
                "/qi masterdisciple Bob", "/qi preset", "/qi profile", "/qi deviation", "/qi store buy", "/qi alchemy",
                "/qi store buy", "/qi debug"));
        assertEquals(75f, health.getStatValue(0));
        assertEquals(1, ref.getStore().getComponent(ref, InventoryComponent.Hotbar.getComponentType()).getInventory()
                .count("Cultivation_RealmMapFragment"));
        // Clearing the live paths shows that "preset load" refills them from the preset saved
        // earlier by "/qi preset".
        ann.getPaths().clear();
        // "op Ann" sends Ann nothing, so three lines give two texts.
        assertEquals(List.of("Paths restored: EARTH", "realm=" + qc + " level=1 qi=30.0 paths=EARTH preset=EARTH"
                + " technique=- race=Fox partner=Bob master=Bob"), run("/qi preset load", "op Ann", "/qi debug"));
    }
}
