package plugin.siren.Utils;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import plugin.siren.Cultivation;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.Utils.Tribulation.TribulationStormManager;
import plugin.siren.Utils.Tribulation.TribulationTier;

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

    /** Spends the next level's Qi on a level, or at a realm's end on a breakthrough under a storm. */
    @Nonnull
    public static Message refine(@Nonnull PlayerRef player, @Nonnull CultivationComponent cc) {
        var ref = player.getReference();
        String key = "server.commands.cultivation.refine.";
        var cfg = Cultivation.getBreakthroughConfig().get();
        float cost = qiForNextLevel(cc);
        if (isMaxLevel(ref.getStore(), ref, cc)) return Text.of(key + "max");
        if (cc.getQi() < cost) return Text.of(key + "short").param("cost", "" + (int) cost);
        cc.setQi(cc.getQi() - cost);
        boolean up = cc.getLevel() < cfg.getLevelsPerRealm();
        cc.setLevel(up ? cc.getLevel() + 1 : 1);
        if (up) return Text.of(key + "level").param("level", "" + cc.getLevel());
        cc.setRealm(CultivationRealm.get(cc.getRealm().ordinal() + 1));
        // The storm's tier follows the realm entered.
        TribulationStormManager.openZone(ref, TribulationTier.forRealm(cc.getRealm()),
                (long) (cfg.getTribulationStormSeconds() * 1000));
        return Text.of(key + "breakthrough").param("realm", Text.of(cc.getRealm().getTranslationKey()));
    }

    @Nullable
    public static PlayerRef onlinePlayer(@Nonnull String name) {
        return Universe.get().getPlayers().stream().filter(p -> p.isValid() && p.getUsername().equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }
}
