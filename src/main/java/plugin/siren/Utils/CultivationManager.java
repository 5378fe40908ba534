package plugin.siren.Utils;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import plugin.siren.Cultivation;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.Utils.Config.BreakthroughConfig;

/** The cultivation ladder's rules: what the next level costs and where the ladder ends. */
public final class CultivationManager {

    private CultivationManager() {
    }

    /** Whether the cultivator stands in the top realm at its last level. */
    public static boolean isMaxLevel(@Nonnull ComponentAccessor<EntityStore> accessor,
            @Nonnull Ref<EntityStore> ref, @Nonnull CultivationComponent cc) {
        CultivationRealm[] realms = CultivationRealm.values();
        return cc.getRealm() == realms[realms.length - 1]
                && cc.getLevel() >= Cultivation.getBreakthroughConfig().get().getLevelsPerRealm();
    }

    /** Qi that refining the current level costs. For example, 50 base Qi in realm 2 costs 150. */
    public static float qiForNextLevel(@Nonnull CultivationComponent cc) {
        BreakthroughConfig cfg = Cultivation.getBreakthroughConfig().get();
        return cfg.getRefineBaseQi() * (cc.getRealm().ordinal() + 1);
    }

    /** The online player with this name, case-insensitive, or null when nobody matches. */
    @Nullable
    public static PlayerRef onlinePlayer(@Nonnull String name) {
        for (PlayerRef player : Universe.get().getPlayers()) {
            if (player.isValid() && player.getUsername().equalsIgnoreCase(name)) return player;
        }
        return null;
    }
}
