/*
 * Defines three fusion-only techniques, each as a registered Technique built from a rule factory
 * and a handler taking a TechniqueContext. Each handler reads tunable values from the context by
 * param name, grows them linearly with the caster's realm index, and passes most of them through
 * context.scaled before applying effects. Thunderous Blade Requiem damages entities in a radius
 * through DamageSystems. Diamond Sovereign Ward and Vital Ascendance apply buffs through
 * TechniqueBuffManager, and Vital Ascendance also heals directly. Every handler ends by sending
 * the caster a localized message whose parameters are the rounded values it applied.
 */
package plugin.siren.ECS.Technique;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.spatial.SpatialResource;
import com.hypixel.hytale.server.core.modules.entity.EntityModule;
import com.hypixel.hytale.server.core.modules.entity.damage.Damage;
import com.hypixel.hytale.server.core.modules.entity.damage.DamageCause;
import com.hypixel.hytale.server.core.modules.entity.damage.DamageSystems;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.modules.entitystats.asset.DefaultEntityStatTypes;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joml.Vector3d;

import plugin.siren.Utils.Config.TechniqueParam;
import plugin.siren.Utils.Config.TechniqueRule;
import plugin.siren.Utils.TechniqueBuffManager;
import plugin.siren.Utils.Text;

/**
 * Fusion-only techniques, each gated behind the element paths listed in its rule
 * (e.g. {@code "EARTH,METAL"}).
 */
public final class FusedTechniques {

    /**
     * Holds only static members, so the private constructor stops instances from being made.
     */
    private FusedTechniques() {
    }

    /**
     * The two particle ids below share one value, so the ward and the heal show the same effect
     * until one of them is changed.
     */
    private static final String LIGHTNING_PARTICLE_ID = "Lightning";
    private static final String SWORD_SLASH_PARTICLE_ID = "Impact_Sword_Basic";
    private static final String WARD_PARTICLE_ID = "Cultivation_QiGathering";
    private static final String VITAL_PARTICLE_ID = "Cultivation_QiGathering";

    // --- Thunderous Blade Requiem - LIGHTNING ------------------------------------------------

    public static final Technique THUNDEROUS_BLADE_REQUIEM = Technique.register("thunderous_blade_requiem", "Thunderous Blade Requiem",
            "server.cultivation.technique.thunderous_blade_requiem.name",
            "server.cultivation.technique.thunderous_blade_requiem.description",
            thunderousBladeRequiemRule(), FusedTechniques::thunderousBladeRequiem);

    /**
     * The param defaults here match the fallbacks in the handler's getParam calls, so a missing
     * param behaves like the built-in rule; change both together.
     */
    @Nonnull
    public static TechniqueRule thunderousBladeRequiemRule() {
        return new TechniqueRule(
                "thunderous_blade_requiem",
                true,
                false,
                "",
                "LIGHTNING",
                "Cultivation_Lightning",
                "SOUL_FORMATION",
                80.0f,
                10.0f,
                new TechniqueParam[]{
                        new TechniqueParam("Radius", 8.0f),
                        new TechniqueParam("RadiusPerRealm", 0.6f),
                        new TechniqueParam("BaseDamage", 45.0f),
                        new TechniqueParam("DamagePerRealm", 9.0f),
                }
        ).fusionOnly();
    }

    /**
     * Damages every other entity near the caster that has an EntityStatMap, then draws a ring of
     * lightning at the strike radius whether or not anything was hit.
     */
    public static void thunderousBladeRequiem(@Nonnull TechniqueContext context) {
        ComponentAccessor<EntityStore> accessor = context.getAccessor();
        Ref<EntityStore> casterRef = context.getRef();
        Vector3d origin = context.getPosition();
        // With no position there is nothing to measure from, so the cast does nothing at all: no
        // damage, effects or message.
        if (origin == null) {
            return;
        }

        // Radius grows with realm but is not scaled, for example 8 + 0.6 × 3 = 9.8 at realm index
        // 3.
        float radius = context.getParam("Radius", 8.0f) + context.getParam("RadiusPerRealm", 0.6f) * context.getRealmIndex();
        // Unlike the radius, damage goes through context.scaled; before scaling, realm index 3
        // gives 45 + 9 × 3 = 72.
        float damage = context.scaled(context.getParam("BaseDamage", 45.0f) + context.getParam("DamagePerRealm", 9.0f) * context.getRealmIndex());
        // The cause comes from the rule's damage type, falling back to the physical cause when
        // that is blank or unknown.
        int causeIndex = resolveDamageCauseIndex(context.getRule().getDamageType());

        List<Ref<EntityStore>> nearby = SpatialResource.getThreadLocalReferenceList();
        // Fills the list from the entity spatial structure using the same origin and radius that
        // the ring is drawn at.
        accessor.getResource(EntityModule.get().getEntitySpatialResourceType()).getSpatialStructure().collect(origin, radius, nearby);

        int hits = 0;
        for (Ref<EntityStore> targetRef : nearby) {
            // The caster is skipped by comparing store indexes, so it never hits itself even when
            // it stands at the origin.
            if (!targetRef.isValid() || targetRef.getIndex() == casterRef.getIndex()) {
                continue;
            }

            // Entities without stats cannot take damage here, and are left out of the hit count
            // too.
            EntityStatMap targetStats = accessor.getComponent(targetRef, EntityStatMap.getComponentType());
            if (targetStats == null) {
                continue;
            }

            // Each target gets its own Damage whose source is the caster entity.
            Damage hit = new Damage(new Damage.EntitySource(casterRef), causeIndex, damage);
            DamageSystems.executeDamage(targetRef, accessor, hit);
            hits++;
        }

        // Lightning ring around the caster at the strike radius.
        int points = 10;
        for (int point = 0; point < points; point++) {
            // Ten points spaced 2π/10 apart, so the steps are 36 degrees; point 0 lands at
            // origin.x + radius, half a block up, on the origin's z.
            double angle = (2.0 * Math.PI * point) / points;
            context.spawnParticle(LIGHTNING_PARTICLE_ID,
                    new Vector3d(origin.x() + Math.cos(angle) * radius, origin.y() + 0.5, origin.z() + Math.sin(angle) * radius));
        }
        context.spawnParticle(SWORD_SLASH_PARTICLE_ID, new Vector3d(origin), 1.6f);
        context.playSound(THUNDER_SOUND_EVENT_ID, origin, 1.0f, 0.8f);
        // Picks the hit or miss message key; the hits param is passed either way, for example 0 on
        // a miss.
        context.sendMessage(Text.of(hits > 0
                ? "server.cultivation.technique.thunderous_blade_requiem.playerMsg.hit"
                : "server.cultivation.technique.thunderous_blade_requiem.playerMsg.miss").param("hits", String.valueOf(hits)));
    }

    /**
     * A compile-time String constant, so it is inlined and is usable in the handler above even
     * though the static field is declared after it.
     */
    private static final String THUNDER_SOUND_EVENT_ID = "SFX_Global_Weather_Thunder";

    // --- Diamond-Sovereign Ward - EARTH + METAL ----------------------------------------------

    public static final Technique DIAMOND_SOVEREIGN_WARD = Technique.register("diamond_sovereign_ward", "Diamond Sovereign Ward",
            "server.cultivation.technique.diamond_sovereign_ward.name",
            "server.cultivation.technique.diamond_sovereign_ward.description",
            diamondSovereignWardRule(), FusedTechniques::diamondSovereignWard);

    @Nonnull
    public static TechniqueRule diamondSovereignWardRule() {
        return new TechniqueRule(
                "diamond_sovereign_ward",
                true,
                false,
                "",
                "EARTH,METAL",
                "",
                "GOLDEN_CORE_FORMATION",
                60.0f,
                25.0f,
                new TechniqueParam[]{
                        new TechniqueParam("DurationSeconds", 18.0f),
                        new TechniqueParam("ReductionPercent", 55.0f),
                        new TechniqueParam("ReductionPercentPerRealm", 2.0f),
                        new TechniqueParam("BaseShieldAmount", 110.0f),
                        new TechniqueParam("ShieldPerRealm", 20.0f),
                }
        ).fusionOnly();
    }

    /**
     * Grants damage reduction and a shield for the same duration; duration is neither realm-based
     * nor scaled.
     */
    public static void diamondSovereignWard(@Nonnull TechniqueContext context) {
        float durationSeconds = context.getParam("DurationSeconds", 18.0f);
        // The 90 percent cap is applied after scaling; before scaling, realm index 5 gives 55 + 2
        // × 5 = 65.
        float reductionPercent = Math.min(90.0f, context.scaled(context.getParam("ReductionPercent", 55.0f) + context.getParam("ReductionPercentPerRealm", 2.0f) * context.getRealmIndex()));
        // Before scaling, realm index 2 gives a shield of 110 + 20 × 2 = 150.
        float shieldAmount = context.scaled(context.getParam("BaseShieldAmount", 110.0f) + context.getParam("ShieldPerRealm", 20.0f) * context.getRealmIndex());

        TechniqueBuffManager.activateIronBody(context.getAccessor(), context.getRef(), durationSeconds, reductionPercent);
        TechniqueBuffManager.activateQiBarrier(context.getAccessor(), context.getRef(), durationSeconds, shieldAmount);

        // Effects need a position, but the buffs above and the message below are applied even when
        // it is null.
        Vector3d position = context.getPosition();
        if (position != null) {
            context.spawnParticle(WARD_PARTICLE_ID, position, 1.5f);
            context.playSound(WARD_SOUND_EVENT_ID, position, 1.0f, 0.7f);
        }

        // Values are rounded only for display; the buffs received the unrounded floats.
        context.sendMessage(Text.of("server.cultivation.technique.diamond_sovereign_ward.playerMsg.activated")
                .param("duration", String.valueOf(Math.round(durationSeconds)))
                .param("reduction", String.valueOf(Math.round(reductionPercent)))
                .param("shield", String.valueOf(Math.round(shieldAmount))));
    }

    private static final String WARD_SOUND_EVENT_ID = "SFX_Avatar_Powers_Enable";

    // --- Vital Ascendance - WOOD + FIRE ------------------------------------------------------

    public static final Technique VITAL_ASCENDANCE = Technique.register("vital_ascendance", "Vital Ascendance",
            "server.cultivation.technique.vital_ascendance.name",
            "server.cultivation.technique.vital_ascendance.description",
            vitalAscendanceRule(), FusedTechniques::vitalAscendance);

    @Nonnull
    public static TechniqueRule vitalAscendanceRule() {
        return new TechniqueRule(
                "vital_ascendance",
                true,
                false,
                "",
                "WOOD,FIRE",
                "",
                "FOUNDATION_ESTABLISHMENT",
                50.0f,
                16.0f,
                new TechniqueParam[]{
                        new TechniqueParam("BaseHeal", 55.0f),
                        new TechniqueParam("HealPerRealm", 12.0f),
                        new TechniqueParam("DurationSeconds", 14.0f),
                        new TechniqueParam("DamageBonusPercent", 40.0f),
                        new TechniqueParam("DamageBonusPercentPerRealm", 3.0f),
                }
        ).fusionOnly();
    }

    /**
     * Heals the caster at once and then grants a damage bonus for a fixed duration.
     */
    public static void vitalAscendance(@Nonnull TechniqueContext context) {
        ComponentAccessor<EntityStore> accessor = context.getAccessor();
        Ref<EntityStore> ref = context.getRef();
        EntityStatMap statMap = accessor.getComponent(ref, EntityStatMap.getComponentType());
        // Without a stat map the whole cast is skipped, including the buff and the message.
        if (statMap == null) {
            return;
        }

        // Before scaling, realm index 2 heals 55 + 12 × 2 = 79.
        float heal = context.scaled(context.getParam("BaseHeal", 55.0f) + context.getParam("HealPerRealm", 12.0f) * context.getRealmIndex());
        statMap.addStatValue(DefaultEntityStatTypes.getHealth(), heal);

        float durationSeconds = context.getParam("DurationSeconds", 14.0f);
        // Before scaling, the bonus is 40 + 3 × realm index, with no upper cap, unlike the ward's
        // reduction.
        float bonusPercent = context.scaled(context.getParam("DamageBonusPercent", 40.0f) + context.getParam("DamageBonusPercentPerRealm", 3.0f) * context.getRealmIndex());
        TechniqueBuffManager.activateQiInfusion(accessor, ref, durationSeconds, bonusPercent);

        Vector3d position = context.getPosition();
        if (position != null) {
            context.spawnParticle(VITAL_PARTICLE_ID, position);
        }

        context.sendMessage(Text.of("server.cultivation.technique.vital_ascendance.playerMsg.activated")
                .param("amount", String.valueOf(Math.round(heal)))
                .param("duration", String.valueOf(Math.round(durationSeconds)))
                .param("bonus", String.valueOf(Math.round(bonusPercent))));
    }

    /**
     * Maps a damage cause id to its asset index, treating null, blank and unknown ids alike.
     */
    private static int resolveDamageCauseIndex(@Nullable String damageCauseId) {
        if (damageCauseId != null && !damageCauseId.isBlank()) {
            int index = DamageCause.getAssetMap().getIndex(damageCauseId);
            // Integer.MIN_VALUE is the result the asset map gives for an unknown id, so any other
            // value is accepted.
            if (index != Integer.MIN_VALUE) {
                return index;
            }
        }

        // The physical cause's index is looked up by its id on every fallback; it is not cached.
        return DamageCause.getAssetMap().getIndex(DamageCause.PHYSICAL.getId());
    }
}
