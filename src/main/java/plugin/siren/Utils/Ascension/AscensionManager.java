/*
 * Static ascension rules over AscensionComponent and CultivationComponent. begin checks readiness
 * and the config, creates the component if absent and opens a heavenly tribulation zone lasting
 * the attempt. advance is fed seconds by AscensionSystem and ends the attempt with count, cooldown
 * and true-ascension flag. prestige turns a true ascension into a prestige and a reset to mortal.
 * begin and prestige return message-key suffixes for the calling command.
 */
package plugin.siren.Utils.Ascension;

import com.hypixel.hytale.server.core.universe.PlayerRef;

import plugin.siren.Cultivation;
import plugin.siren.ECS.Components.AscensionComponent;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.Utils.Config.BreakthroughConfig;
import plugin.siren.Utils.CultivationManager;
import plugin.siren.Utils.Tribulation.TribulationStormManager;
import plugin.siren.Utils.Tribulation.TribulationTier;

/** Ascension's rules; begin and prestige give the key of their reply. */
public final class AscensionManager {

    public static float requiredSeconds(AscensionComponent ac, BreakthroughConfig cfg) {
        // Each past ascension lengthens the next attempt; e.g. a base of 60 with 30 per ascension
        // gives 60, 90 and 120 seconds for counts 0, 1 and 2.
        return cfg.getAscensionBaseSeconds() + cfg.getAscensionSecondsPerAscension() * ac.getAscensionCount();
    }

    /** Starts an attempt under a heavenly storm at the player, unless refused. */
    public static String begin(PlayerRef player, CultivationComponent cc) {
        var cfg = Cultivation.getBreakthroughConfig().get();
        var ref = player.getReference();
        var store = ref.getStore();
        var ac = store.getComponent(ref, AscensionComponent.getComponentType());
        // Readiness and the feature switch are checked before the component is created, so a
        // refused player gets no component.
        if (!CultivationManager.isMaxLevel(store, ref, cc)) return "playerMsg.statusNotReady";
        if (!cfg.isAscensionEnabled()) return "playerMsg.statusFeatureDisabled";
        // The assignment inside the call leaves ac pointing at the new component for the checks
        // below.
        if (ac == null) store.putComponent(ref, AscensionComponent.getComponentType(), ac = new AscensionComponent());
        if (ac.isAttempting()) return "begin.playerMsg.attempting";
        // The cooldown is the absolute epoch time that advance set at the last completion.
        if (ac.getCooldownUntilMillis() > System.currentTimeMillis()) return "begin.playerMsg.onCooldown";
        if (ac.isTrueAscension()) return "begin.playerMsg.trueAscension";
        ac.setAttempting(true);
        ac.setProgressSeconds(0);
        // The storm zone lasts as many seconds as the attempt must gather; progress has just been
        // reset to 0.
        TribulationStormManager.openZone(ref, TribulationTier.HEAVENLY, requiredSeconds(ac, cfg));
        return "begin.playerMsg.started";
    }

    /** Adds progress; true once it completes the attempt: count, cooldown, true ascension. */
    public static boolean advance(AscensionComponent ac, float seconds) {
        var cfg = Cultivation.getBreakthroughConfig().get();
        ac.setProgressSeconds(ac.getProgressSeconds() + seconds);
        // Progress is added before the check, so the tick that crosses the threshold completes the
        // attempt; e.g. 59.5 plus 1 against 60 completes.
        if (ac.getProgressSeconds() < requiredSeconds(ac, cfg)) return false;
        ac.setAttempting(false);
        ac.setAscensionCount(ac.getAscensionCount() + 1);
        // Seconds are scaled and then cast to whole milliseconds; e.g. 300 seconds sets the
        // cooldown to now + 300000.
        ac.setCooldownUntilMillis(System.currentTimeMillis() + (long) (cfg.getAscensionCooldownSeconds() * 1000));
        // Recomputed from the count on each completion; begin refuses further attempts once it is
        // true, so the flag stays set until prestige.
        ac.setTrueAscension(ac.getAscensionCount() >= cfg.getTrueAscensionCount());
        return true;
    }

    /** After true ascension: a mortal again, with one more prestige. */
    public static String prestige(PlayerRef player, CultivationComponent cc) {
        var ref = player.getReference();
        var ac = ref.getStore().getComponent(ref, AscensionComponent.getComponentType());
        if (!Cultivation.getBreakthroughConfig().get().isAscensionPrestigeEnabled()) return "prestige.playerMsg.disabled";
        // A player with no ascension component is treated as not truly ascended.
        if (ac == null || !ac.isTrueAscension()) return "prestige.playerMsg.notTrue";
        cc.setRealm(CultivationRealm.MORTAL);
        cc.setLevel(1);
        cc.setQi(0);
        // True ascension rests on the count, so it goes with it.
        ac.setAscensionCount(0);
        ac.setTrueAscension(false);
        ac.setPrestigeCount(ac.getPrestigeCount() + 1);
        return "prestige.playerMsg.done";
    }
}
