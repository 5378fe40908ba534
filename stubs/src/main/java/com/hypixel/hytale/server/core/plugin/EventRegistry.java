// Stand-in for the Hytale server: event handlers of a plug-in.
package com.hypixel.hytale.server.core.plugin;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;

public class EventRegistry {
    private final Map<Class<?>, List<Consumer<Object>>> handlers = new ConcurrentHashMap<>();
    @SuppressWarnings("unchecked")
    public <E> void registerGlobal(Class<E> type, Consumer<E> handler) { handlers.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add((Consumer<Object>) handler); }
    public void dispatch(Object event) { handlers.getOrDefault(event.getClass(), List.of()).forEach(h -> h.accept(event)); }
}
