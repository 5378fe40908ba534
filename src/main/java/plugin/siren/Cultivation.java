/*
 * Plugin entry point. The host constructs it, which stores the instance in a static field, and
 * then calls setup. Setup registers three entity components, seven systems and three commands,
 * adds a realm marker provider to each world as it is added, and gives joining players a
 * cultivation component if they lack one. It ends by handing the saved realm data to
 * SecretRealmManager and forcing FusedTechniques to initialise. Static getters expose the configs
 * and component types through the instance, so they need the plugin to be built, and the component
 * types stay null until setup has run.
 */
package plugin.siren;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.server.core.event.events.player.PlayerReadyEvent;
import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;
import com.hypixel.hytale.server.core.universe.world.events.AddWorldEvent;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.core.util.Config;

import java.lang.invoke.MethodHandles;
import java.util.List;

import javax.annotation.Nonnull;

import plugin.siren.Commands.AscendCmd;
import plugin.siren.Commands.CelestialCmd;
import plugin.siren.Commands.CultivationCmd;
import plugin.siren.ECS.Components.AscensionComponent;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.ECS.Components.SecretRealmStateComponent;
import plugin.siren.ECS.Systems.AscensionSystem;
import plugin.siren.ECS.Systems.BeastFragmentDropSystem;
import plugin.siren.ECS.Systems.CelestialSystem;
import plugin.siren.ECS.Systems.SecretRealmPresenceSystem;
import plugin.siren.ECS.Systems.SecretRealmScheduleSystem;
import plugin.siren.ECS.Systems.TechniqueBuffDamageSystem;
import plugin.siren.ECS.Systems.TribulationStormSystem;
import plugin.siren.ECS.Technique.FusedTechniques;
import plugin.siren.Utils.Config.BreakthroughConfig;
import plugin.siren.Utils.Config.CelestialConfig;
import plugin.siren.Utils.Config.SecretRealmConfig;
import plugin.siren.Utils.Realm.SecretRealmManager;
import plugin.siren.Utils.Realm.SecretRealmMarkers;
import plugin.siren.Utils.Realm.SecretRealmsData;

/** The plug-in's start: configs, components, systems, commands, map markers, joining players' cultivation. */
public class Cultivation extends JavaPlugin {

    public static final HytaleLogger LOGGER = HytaleLogger.forEnclosingClass();

    /**
     * Set only by the constructor; every static getter dereferences it, so a getter called before
     * the host builds the plugin throws NullPointerException.
     */
    private static Cultivation instance;
    // Declared here so the host loads them, writing the defaults on first start, before setup.
    private final Config<BreakthroughConfig> breakthroughConfig = withConfig("BreakthroughConfig", BreakthroughConfig.CODEC);
    private final Config<SecretRealmConfig> secretRealmConfig = withConfig("SecretRealmConfig", SecretRealmConfig.CODEC);
    private final Config<CelestialConfig> celestialConfig = withConfig("CelestialConfig", CelestialConfig.CODEC);
    private final Config<SecretRealmsData> secretRealmsData = withConfig("SecretRealms", SecretRealmsData.CODEC);
    /**
     * Assigned in setup; until then the matching getters below return null.
     */
    private ComponentType<EntityStore, CultivationComponent> cultivationComponentType;
    private ComponentType<EntityStore, AscensionComponent> ascensionComponentType;
    private ComponentType<EntityStore, SecretRealmStateComponent> secretRealmStateComponentType;

    public Cultivation(@Nonnull JavaPluginInit init) {
        super(init);
        instance = this;
    }

    /**
     * These return the config holders, not values; callers use get() to read the loaded settings.
     */
    @Nonnull public static Config<BreakthroughConfig> getBreakthroughConfig() { return instance.breakthroughConfig; }
    @Nonnull public static Config<SecretRealmConfig> getSecretRealmConfig() { return instance.secretRealmConfig; }
    @Nonnull public static Config<CelestialConfig> getCelestialConfig() { return instance.celestialConfig; }
    /**
     * Each of these three component-type getters returns null when called before setup registers
     * the type.
     */
    public static ComponentType<EntityStore, CultivationComponent> getCultivationComponentType() { return instance.cultivationComponentType; }
    public static ComponentType<EntityStore, AscensionComponent> getAscensionComponentType() { return instance.ascensionComponentType; }
    public static ComponentType<EntityStore, SecretRealmStateComponent> getSecretRealmStateComponentType() {
        return instance.secretRealmStateComponentType;
    }

    @Override
    protected void setup() {
        // Components are registered first, because the systems built below take
        // cultivationComponentType as a constructor argument and would receive null otherwise.
        var registry = getEntityStoreRegistry();
        // Player progress has codecs, so it is saved with the player; realm presence is runtime-only.
        cultivationComponentType = registry.registerComponent(CultivationComponent.class, "CultivationComponent", CultivationComponent.CODEC);
        ascensionComponentType = registry.registerComponent(AscensionComponent.class, "AscensionComponent", AscensionComponent.CODEC);
        secretRealmStateComponentType = registry.registerComponent(SecretRealmStateComponent.class, SecretRealmStateComponent::new);

        // The interval values are read once here and passed to the system constructors, so a later
        // config change reaches these systems only when setup runs again.
        var realmConfig = secretRealmConfig.get();
        // Each system is built and then registered in list order. CelestialSystem's constructor
        // also schedules the first celestial event, so it must come after the configs have loaded.
        List.of(new SecretRealmPresenceSystem(realmConfig.getPresenceCheckSeconds(), cultivationComponentType),
                new SecretRealmScheduleSystem(realmConfig.getScheduleCheckSeconds()),
                new TribulationStormSystem(TribulationStormSystem.CHECK_INTERVAL_SECONDS), new AscensionSystem(), new CelestialSystem(),
                new TechniqueBuffDamageSystem(), new BeastFragmentDropSystem()).forEach(registry::registerSystem);
        List.of(new AscendCmd(), new CelestialCmd(), new CultivationCmd()).forEach(getCommandRegistry()::registerCommand);

        // Runs for each world added after this registration and gives its map the shared
        // SecretRealmMarkers instance under a fixed provider key.
        getEventRegistry().registerGlobal(AddWorldEvent.class, event -> event.getWorld().getWorldMapManager()
                .addMarkerProvider(SecretRealmMarkers.PROVIDER_KEY, SecretRealmMarkers.INSTANCE));
        // New players start with a default component, at realm ordinal 0 (MORTAL) and level 1.
        getEventRegistry().registerGlobal(PlayerReadyEvent.class, event -> {
            var ref = event.getPlayerRef();
            // A returning player keeps the component the host loaded for them.
            if (ref.getStore().getComponent(ref, cultivationComponentType) == null) {
                ref.getStore().putComponent(ref, cultivationComponentType, new CultivationComponent());
            }
        });

        // Receives the config holder for the saved realm data itself rather than a snapshot of its
        // current value.
        SecretRealmManager.init(secretRealmsData);
        try {
            // Initialising the class runs its static fields, which register the fused techniques.
            MethodHandles.lookup().ensureInitialized(FusedTechniques.class);
        } catch (IllegalAccessException e) {
            // The checked failure is rethrown unchecked so that setup aborts instead of continuing
            // without the fused techniques registered.
            throw new IllegalStateException(e);
        }
    }
}
