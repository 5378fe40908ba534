package plugin.siren.Utils;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.HashMap;
import java.util.Map;

/** Timed buffs by entity index: Iron Body's and Qi Infusion's percent, the Qi Barrier's amount left. */
public final class TechniqueBuffManager {

    /** A buff's value and when it ends. */
    private record Buff(float value, long endMillis) {}

    /** Keyed by buff and entity index, e.g. "iron3". */
    private static final Map<String, Buff> BUFFS = new HashMap<>();

    public static void activateIronBody(ComponentAccessor<EntityStore> accessor, Ref<EntityStore> ref, float seconds, float percent) {
        put("iron" + ref.getIndex(), seconds, percent);
    }

    public static void activateQiBarrier(ComponentAccessor<EntityStore> accessor, Ref<EntityStore> ref, float seconds, float amount) {
        put("barrier" + ref.getIndex(), seconds, amount);
    }

    public static void activateQiInfusion(ComponentAccessor<EntityStore> accessor, Ref<EntityStore> ref, float seconds, float percent) {
        put("infusion" + ref.getIndex(), seconds, percent);
    }

    public static float ironBodyPercent(int index) { return value("iron" + index); }
    public static float qiBarrierAmount(int index) { return value("barrier" + index); }
    public static float qiInfusionPercent(int index) { return value("infusion" + index); }

    /** The damage left once Iron Body cuts it and the barrier absorbs what it holds. */
    public static float reduce(int index, float damage) {
        float cut = damage * (1 - value("iron" + index) / 100), taken = Math.min(value("barrier" + index), cut);
        BUFFS.computeIfPresent("barrier" + index, (key, b) -> new Buff(b.value - taken, b.endMillis));
        return cut - taken;
    }

    private static void put(String key, float seconds, float value) {
        BUFFS.put(key, new Buff(value, System.currentTimeMillis() + (long) (seconds * 1000)));
    }

    private static float value(String key) {
        Buff b = BUFFS.get(key);
        return b == null || b.endMillis <= System.currentTimeMillis() ? 0 : b.value;
    }
}
