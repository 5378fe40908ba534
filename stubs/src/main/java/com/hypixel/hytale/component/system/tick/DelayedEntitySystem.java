// Stand-in for the Hytale server: a per-entity interval system.
package com.hypixel.hytale.component.system.tick;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.component.query.Query;
import com.hypixel.hytale.component.system.ISystem;

public abstract class DelayedEntitySystem<ECS> implements ISystem<ECS> {
    private final float interval;
    private float sum;
    protected DelayedEntitySystem(float intervalSec) { interval = intervalSec; }
    public abstract Query<ECS> getQuery();
    public abstract void tick(float dt, int index, ArchetypeChunk<ECS> chunk, Store<ECS> store, CommandBuffer<ECS> commandBuffer);

    public void tickSystem(float dt, int systemIndex, Store<ECS> store) {
        if ((sum += dt) < interval) return;
        float t = sum;
        sum = 0;
        Query<ECS> q = getQuery();
        ArchetypeChunk<ECS> chunk = new ArchetypeChunk<>(store, store.getEntities().stream().filter(r -> q.test(store, r)).toList());
        CommandBuffer<ECS> buffer = new CommandBuffer<>(store);
        for (int i = 0; i < chunk.size(); i++) tick(t, i, chunk, store, buffer);
        buffer.apply();
    }
}
