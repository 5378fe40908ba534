// Stand-in for the Hytale server: the worlds.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.server.core.universe.world.World;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class Universe {
    private static volatile Universe instance;
    private final Map<String, World> worlds = new ConcurrentHashMap<>();
    public static Universe start() { return instance = new Universe(); }
    public static Universe get() { return instance; }
    public World addWorld(String name) { World w = new World(name); worlds.put(name, w); return w; }
    public World getWorld(String name) { return worlds.get(name); }
    public Collection<World> getWorlds() { return worlds.values(); }
    public Collection<PlayerRef> getPlayers() { return worlds.values().stream().flatMap(w -> w.getPlayerRefs().stream()).toList(); }
}
