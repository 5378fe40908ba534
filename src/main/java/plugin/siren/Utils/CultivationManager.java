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

/** The cultivation ladder's rules: what the next level costs and where the ladder ends. */
public final class CultivationManager {

    public static boolean isMaxLevel(@Nonnull ComponentAccessor<EntityStore> accessor,
            @Nonnull Ref<EntityStore> ref, @Nonnull CultivationComponent cc) {
        return cc.getRealm().ordinal() == CultivationRealm.values().length - 1
                && cc.getLevel() >= Cultivation.getBreakthroughConfig().get().getLevelsPerRealm();
    }

    /** Qi that refining the current level costs. For example, 50 base Qi in realm 2 costs 150. */
    public static float qiForNextLevel(@Nonnull CultivationComponent cc) {
        return Cultivation.getBreakthroughConfig().get().getRefineBaseQi() * (cc.getRealm().ordinal() + 1);
    }

    @Nullable
    public static PlayerRef onlinePlayer(@Nonnull String name) {
        return Universe.get().getPlayers().stream().filter(p -> p.isValid() && p.getUsername().equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }
}
