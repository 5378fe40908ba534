// Stand-in for the Hytale server: an interval system.
package com.hypixel.hytale.component.system;

import com.hypixel.hytale.component.Store;

public abstract class DelayedSystem<ECS> implements ISystem<ECS> {
    private final float interval;
    private float sum;
    protected DelayedSystem(float intervalSec) { interval = intervalSec; }
    public abstract void delayedTick(float dt, int systemIndex, Store<ECS> store);

    public void tickSystem(float dt, int systemIndex, Store<ECS> store) {
        if ((sum += dt) < interval) return;
        float t = sum;
        sum = 0;
        delayedTick(t, systemIndex, store);
    }
}
