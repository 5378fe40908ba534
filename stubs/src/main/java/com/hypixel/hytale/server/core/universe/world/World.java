// Stand-in for the Hytale server: a world: store, task queue, flat chunks.
package com.hypixel.hytale.server.core.universe.world;

import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.chunk.WorldChunk;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.core.universe.world.worldmap.WorldMapManager;
import java.util.*;
import java.util.concurrent.*;

public class World implements Executor {
    private final String name;
    private final Collection<PlayerRef> players = new CopyOnWriteArrayList<>();
    private final EntityStore entityStore = new EntityStore(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Map<Long, WorldChunk> chunks = new ConcurrentHashMap<>();
    private final WorldMapManager worldMapManager = new WorldMapManager(this);
    private long ticks;
    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public Collection<PlayerRef> getPlayerRefs() { return players; }
    public void addPlayer(PlayerRef player) { players.add(player); }
    public EntityStore getEntityStore() { return entityStore; }
    public WorldMapManager getWorldMapManager() { return worldMapManager; }
    public WorldChunk getChunk(long index) { return chunks.computeIfAbsent(index, i -> new WorldChunk()); }
    public void execute(Runnable task) { tasks.add(task); }

    public void tick(float dt) {
        for (int n = tasks.size(); n > 0; n--) // only tasks queued before this tick
            try { tasks.poll().run(); } catch (RuntimeException e) { e.printStackTrace(System.out); }
        entityStore.getStore().tick(dt);
        if (++ticks % 20 == 0) worldMapManager.update();
    }
}
