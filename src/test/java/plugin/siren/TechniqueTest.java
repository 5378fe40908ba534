/*
 * Tests bound techniques through /cultivation as Ann, each test on a freshly booted host where Ann
 * starts with 80 Qi. say() prefixes each line and joins Ann's replies with "|". hit() queues raw
 * damage with no source on the world thread, and health() reads stat 0. The tests cover area
 * damage to two spawned wolves, the order in which refusals are checked, and the heal, bonus and
 * ward interplay traced to exact health.
 */
package plugin.siren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static plugin.siren.ECS.Realms.CultivationRealm.*;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.math.vector.Rotation3f;
import com.hypixel.hytale.server.core.HytaleServer;
import com.hypixel.hytale.server.core.modules.entity.damage.*;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.npc.NPCPlugin;

import java.nio.file.Path;
import java.util.List;

import org.joml.Vector3d;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.Utils.Text;

/** Casts through /cultivation; buffs outlive a server, so the test that leaves some runs last. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class TechniqueTest {
    HytaleServer server;
    Ref<EntityStore> ann;
    CultivationComponent cc;

    @BeforeEach
    void boot(@TempDir Path dir) throws Exception {
        server = TestServer.boot(dir);
        server.console("join Ann");
        ann = server.player("Ann").getReference();
        cc = ann.getStore().getComponent(ann, CultivationComponent.getComponentType());
        // 80 is exactly the thunder cost: 79 is refused and a cast from 80 leaves 0.
        cc.setQi(80);
    }

    @AfterEach
    void stop() { server.shutdown(); }

    /** Runs the /cultivation subcommands; Ann's texts joined by "|". */
    String say(String... lines) {
        // Prefixes in place, so the caller's array is changed.
        for (int i = 0; i < lines.length; i++) lines[i] = "/cultivation " + lines[i];
        return String.join("|", TestServer.run(server, "Ann", lines));
    }

    float health(Ref<EntityStore> ref) { return ref.getStore().getComponent(ref, EntityStatMap.getComponentType()).getStatValue(0); }

    /**
     * The Damage has no source and is run on the world thread, not at once on the test thread.
     */
    void hit(float amount) { server.getWorld().execute(() -> DamageSystems.executeDamage(ann, ann.getStore(), new Damage(null, 1, amount))); }

    @Test
    void a_thunderHitsTheBeastsInItsRadiusOnly() {
        // Soul Formation is the realm the thunder technique asks for.
        cc.setRealm(SOUL_FORMATION);
        Ref<EntityStore>[] wolves = new Ref[2];
        server.getWorld().execute(() -> {
            // The wolves stand at x 10 and 12, two blocks apart, so the radius of 11 falls between
            // them: 100 - 90 = 10 for the first and 100 for the second.
            for (int i = 0; i < 2; i++) wolves[i] = NPCPlugin.get().spawnNPC(ann.getStore(), "Wolf_Black", null, new Vector3d(10 + 2 * i, 65, 0), new Rotation3f());
        });
        assertEquals("Path taken: LIGHTNING.|Bound: Thunderous Blade Requiem.|Thunder struck 1 foe(s).",
                say("dao LIGHTNING", "bind thunderous_blade_requiem", "technique"));
        // At realm index 5 the radius is 11 and the damage 90.
        assertEquals(List.of(10f, 100f, 100f, 0f), List.of(health(wolves[0]), health(wolves[1]), health(ann), cc.getQi()));
    }

    @Test
    void b_eachRefusalNamesItsReason() {
        // Refusals come in this order: nothing bound, an unknown name, then a realm too low.
        assertEquals("No technique bound.|No technique x.|Bound: Thunderous Blade Requiem.|Needs realm "
                + Text.of(SOUL_FORMATION.getTranslationKey()).render() + ".", say("technique", "bind x", "bind thunderous_blade_requiem", "technique"));
        cc.setRealm(DIVINE_TRANSFORMATION);
        cc.setQi(79);
        // Path is checked before Qi, so the first refusal is the path; "lightning" in lower case
        // is accepted, a second take is refused, and a non-element lists the six.
        assertEquals("Needs path LIGHTNING.|Path taken: LIGHTNING.|Path already taken: LIGHTNING.|No element AIR: take METAL, WOOD, WATER, FIRE, EARTH or LIGHTNING.|Needs 80 Qi.",
                say("technique", "dao lightning", "dao LIGHTNING", "dao air", "technique"));
        cc.setQi(80);
        // The cast finds no foes yet still starts its 10 s cooldown, which refuses the immediate
        // second cast.
        assertEquals("Thunder struck no foe.|Ready in 10s.|Paths cleared.", say("technique", "technique", "respec"));
        assertEquals(List.of(), cc.getPaths());
        assertEquals(3, say("codex").split("\\|").length);
    }

    @Test
    void c_vitalHealsAndRaisesTheNextTechniqueAndTheWardCutsThenAbsorbsDamage() {
        cc.setRealm(GOLDEN_CORE_FORMATION);
        cc.getPaths().addAll(List.of("EARTH", "METAL", "WOOD", "FIRE"));
        cc.setQi(1000);
        // Health drops to 40; the heal of 103 is then capped at the 100 checked below.
        hit(60);
        assertEquals("Bound: Vital Ascendance.|Healed 103; +52% for 14s.", say("bind vital_ascendance", "technique"));
        assertEquals(100, health(ann));
        // Vital's own cooldown does not hold the ward back. The bonus lifts the reduction past its
        // cap of 90 and the shield to 190 * 1.52.
        assertEquals("Bound: Diamond Sovereign Ward.|Ward 18s: -90%, shield 289.", say("bind diamond_sovereign_ward", "technique"));
        // 90% off 3000 leaves 300, of which the shield takes 288.8; the next 100 is only cut, to 10.
        hit(3000);
        hit(100);
        server.console("as Ann");
        // From 100, the first hit leaves 300 - 288.8 = 11.2 after the shield and the second 10, so
        // 100 - 11.2 - 10 = 78.8; the tolerance absorbs float error.
        assertEquals(78.8, health(ann), 0.01);
    }
}
