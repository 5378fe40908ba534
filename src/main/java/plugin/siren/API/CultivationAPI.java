package plugin.siren.API;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.ECS.Realms.CultivationRealm;

/** Read access to an entity's cultivation for systems and other plug-ins. */
public final class CultivationAPI {

    /** The entity's realm, or null when it does not cultivate. */
    @Nullable
    public static CultivationRealm getRealm(@Nonnull ComponentAccessor<EntityStore> accessor, @Nonnull Ref<EntityStore> ref) {
        var cc = accessor.getComponent(ref, CultivationComponent.getComponentType());
        return cc == null ? null : cc.getRealm();
    }
}
