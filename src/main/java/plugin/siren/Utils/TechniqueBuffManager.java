package plugin.siren.Utils;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.HashMap;
import java.util.Map;

/** Timed technique buffs by entity index: Iron Body and Qi Infusion percents, the Qi Barrier's amount left. */
public final class TechniqueBuffManager {

    /** A buff's value and when it ends. */
    private record Buff(float value, long endMillis) {
    }

    /** Keyed by buff and entity index, e.g. "iron3". */
    private static final Map<String, Buff> BUFFS = new HashMap<>();

    public static void activateIronBody(ComponentAccessor<EntityStore> a, Ref<EntityStore> r, float s, float percent) {
        put("iron", r, s, percent);
    }

    public static void activateQiBarrier(ComponentAccessor<EntityStore> a, Ref<EntityStore> r, float s, float amount) {
        put("barrier", r, s, amount);
    }

    public static void activateQiInfusion(ComponentAccessor<EntityStore> a, Ref<EntityStore> r, float s, float percent) {
        put("infusion", r, s, percent);
    }

    public static float qiInfusionPercent(int index) { return value("infusion" + index); }

    /** The damage left once Iron Body cuts it and the barrier absorbs what it still holds. */
    public static float reduce(int index, float damage) {
        float cut = damage * (1 - value("iron" + index) / 100), taken = Math.min(value("barrier" + index), cut);
        BUFFS.computeIfPresent("barrier" + index, (key, b) -> new Buff(b.value - taken, b.endMillis));
        return cut - taken;
    }

    private static void put(String buff, Ref<EntityStore> r, float seconds, float value) {
        BUFFS.put(buff + r.getIndex(), new Buff(value, System.currentTimeMillis() + (long) (seconds * 1000)));
    }

    /** The buff's value while it lasts, else 0. */
    private static float value(String key) {
        Buff b = BUFFS.get(key);
        return b == null || b.endMillis <= System.currentTimeMillis() ? 0 : b.value;
    }
}
