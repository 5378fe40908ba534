// Stand-in for the Hytale server: entities, resources and systems.
package com.hypixel.hytale.component;

import com.hypixel.hytale.component.system.ISystem;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store<ECS> implements ComponentAccessor<ECS> {
    private final ECS externalData;
    private final List<Ref<ECS>> entities = new ArrayList<>();
    private final Map<ResourceType<ECS, ?>, Object> resources = new HashMap<>();
    private final List<ISystem<ECS>> systems = new CopyOnWriteArrayList<>();
    private int nextIndex;
    public Store(ECS externalData) { this.externalData = externalData; }
    public synchronized Ref<ECS> addEntity() { Ref<ECS> r = new Ref<>(this, nextIndex++); entities.add(r); return r; }
    public synchronized void removeEntity(Ref<ECS> ref) { ref.valid = false; entities.remove(ref); }
    public synchronized List<Ref<ECS>> getEntities() { return new ArrayList<>(entities); }
    @SuppressWarnings("unchecked")
    public <T> T getComponent(Ref<ECS> ref, ComponentType<ECS, T> type) { return ref == null || !ref.valid || ref.getStore() != this ? null : (T) ref.components.get(type); }
    public <T> void putComponent(Ref<ECS> ref, ComponentType<ECS, T> type, T component) { if (ref.valid && ref.getStore() == this) ref.components.put(type, component); }
    public <T> void removeComponent(Ref<ECS> ref, ComponentType<ECS, T> type) { ref.components.remove(type); }
    @SuppressWarnings("unchecked")
    public synchronized <T> T getResource(ResourceType<ECS, T> type) { return (T) resources.computeIfAbsent(type, t -> type.create()); }
    public ECS getExternalData() { return externalData; }
    public void addSystem(ISystem<ECS> system) { systems.add(system); }
    public List<ISystem<ECS>> getSystems() { return systems; }

    public void tick(float dt) {
        for (int i = 0; i < systems.size(); i++)
            try { systems.get(i).tickSystem(dt, i, this); } catch (RuntimeException e) { e.printStackTrace(System.out); }
    }
}
