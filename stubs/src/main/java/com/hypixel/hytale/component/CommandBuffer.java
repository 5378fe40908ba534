// Stand-in for the Hytale server: store changes applied after a pass.
package com.hypixel.hytale.component;

import java.util.*;
import java.util.function.Consumer;

public class CommandBuffer<ECS> implements ComponentAccessor<ECS> {
    private final Store<ECS> store;
    private final List<Consumer<Store<ECS>>> queue = new ArrayList<>();
    public CommandBuffer(Store<ECS> store) { this.store = store; }
    public Store<ECS> getStore() { return store; }
    public <T> T getComponent(Ref<ECS> ref, ComponentType<ECS, T> type) { return store.getComponent(ref, type); }
    public <T> void putComponent(Ref<ECS> ref, ComponentType<ECS, T> type, T c) { queue.add(s -> s.putComponent(ref, type, c)); }
    public <T> T getResource(ResourceType<ECS, T> type) { return store.getResource(type); }
    public ECS getExternalData() { return store.getExternalData(); }
    public void run(Consumer<Store<ECS>> task) { queue.add(task); }
    public void apply() {
        for (int i = 0; i < queue.size(); i++) queue.get(i).accept(store); // tasks may queue more
        queue.clear();
    }
}
