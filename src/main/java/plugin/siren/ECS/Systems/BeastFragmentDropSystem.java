package plugin.siren.ECS.Systems;

import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.query.Query;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.entity.damage.Damage;
import com.hypixel.hytale.server.core.modules.entity.damage.DeathComponent;
import com.hypixel.hytale.server.core.modules.entity.damage.DeathSystems;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import plugin.siren.Cultivation;
import plugin.siren.Utils.Realm.SecretRealmManager;

/** A beast killed by a player may drop a realm map fragment into the killer's inventory. */
public class BeastFragmentDropSystem extends DeathSystems.OnDeathSystem {

    @Override
    public Query<EntityStore> getQuery() { return TransformComponent.getComponentType(); }

    @Override
    public void onComponentAdded(Ref<EntityStore> ref, DeathComponent death, Store<EntityStore> store, CommandBuffer<EntityStore> cb) {
        // A dead player is no beast, and only a death dealt by an entity has a killer.
        if (store.getComponent(ref, PlayerRef.getComponentType()) == null
                && death.getDeathInfo().getSource() instanceof Damage.EntitySource source) {
            var killer = store.getComponent(source.getRef(), PlayerRef.getComponentType());
            if (killer != null) {
                SecretRealmManager.rollFragmentDrop(cb, source.getRef(), killer, Cultivation.getSecretRealmConfig().get().getFragmentDropChance());
            }
        }
    }
}
