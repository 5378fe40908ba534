package plugin.siren.Utils;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/** SKELETON: to be written. */
public final class TechniqueBuffManager {
    public static void activateIronBody(ComponentAccessor<EntityStore> a, Ref<EntityStore> r, float seconds, float percent) { }
    public static void activateQiBarrier(ComponentAccessor<EntityStore> a, Ref<EntityStore> r, float seconds, float amount) { }
    public static void activateQiInfusion(ComponentAccessor<EntityStore> a, Ref<EntityStore> r, float seconds, float percent) { }
}
