// Stand-in for the Hytale server: a plug-in's components and systems.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.*;
import com.hypixel.hytale.component.system.ISystem;
import com.hypixel.hytale.server.core.universe.Universe;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public class ComponentRegistryProxy<ECS> {
    private final List<ComponentType<ECS, ?>> types = new CopyOnWriteArrayList<>();
    private final List<ISystem<ECS>> systems = new CopyOnWriteArrayList<>();
    public <T extends Component<ECS>> ComponentType<ECS, T> registerComponent(Class<T> type, Supplier<T> factory) { return register(new ComponentType<>(type)); }
    public <T extends Component<ECS>> ComponentType<ECS, T> registerComponent(Class<T> type, String id, BuilderCodec<T> codec) {
        return register(new ComponentType<>(type, id, codec));
    }
    private <T> ComponentType<ECS, T> register(ComponentType<ECS, T> type) { types.add(type); return type; }

    // Added to the worlds that exist now; the host adds the list to worlds it creates later.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerSystem(ISystem<ECS> system) {
        systems.add(system);
        if (Universe.get() != null) Universe.get().getWorlds().forEach(w -> w.getEntityStore().getStore().addSystem((ISystem) system));
    }
    public List<ComponentType<ECS, ?>> getComponentTypes() { return types; }
    public List<ISystem<ECS>> getSystems() { return systems; }
}
