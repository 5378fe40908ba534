/*
 * Damage handler for entities with a transform. It replaces each incoming amount with the value
 * TechniqueBuffManager.reduce returns for the target's entity index, so all buff mitigation is
 * decided in that manager.
 */
package plugin.siren.ECS.Systems;

import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.query.Query;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.entity.damage.Damage;
import com.hypixel.hytale.server.core.modules.entity.damage.DamageEventSystem;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import plugin.siren.Utils.TechniqueBuffManager;

/** Iron Body cuts damage to its target, then the Qi Barrier absorbs what it can. */
public class TechniqueBuffDamageSystem extends DamageEventSystem {
    @Override
    public Query<EntityStore> getQuery() { return TransformComponent.getComponentType(); }

    @Override
    public void handle(int index, ArchetypeChunk<EntityStore> chunk, Store<EntityStore> store,
            CommandBuffer<EntityStore> commandBuffer, Damage damage) {
        // The target is looked up by the index of its chunk reference, and the returned value
        // overwrites the original amount; e.g. if reduce gives 6 for 10, the hit deals 6.
        damage.setAmount(TechniqueBuffManager.reduce(chunk.getReferenceTo(index).getIndex(), damage.getAmount()));
    }
}
