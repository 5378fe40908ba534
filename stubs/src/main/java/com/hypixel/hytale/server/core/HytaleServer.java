// Stand-in for the Hytale server: the console start.
package com.hypixel.hytale.server.core;

import com.google.gson.*;
import com.hypixel.hytale.builtin.weather.components.WeatherTracker;
import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.command.system.CommandManager;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.event.events.player.PlayerReadyEvent;
import com.hypixel.hytale.server.core.inventory.InventoryComponent;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.plugin.*;
import com.hypixel.hytale.server.core.universe.*;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.events.AddWorldEvent;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import org.joml.Vector3d;

public class HytaleServer {
    private final Path runDir;
    private final JavaPlugin plugin;
    private final CommandManager commands;
    private final World world;
    private final Thread ticker;
    private final Map<String, PlayerRef> players = new ConcurrentHashMap<>();
    private final Set<String> ops = ConcurrentHashMap.newKeySet();
    private volatile boolean running = true;
    private volatile String current;

    private HytaleServer(Path runDir) throws Exception {
        this.runDir = runDir;
        Universe universe = Universe.start();
        JsonObject manifest;
        try (InputStream in = HytaleServer.class.getResourceAsStream("/manifest.json")) { manifest = JsonParser.parseString(new String(in.readAllBytes())).getAsJsonObject(); }
        String group = manifest.get("Group").getAsString(), name = manifest.get("Name").getAsString();
        JavaPluginInit init = new JavaPluginInit(runDir.resolve("mods").resolve(group + "_" + name));
        plugin = (JavaPlugin) Class.forName(manifest.get("Main").getAsString()).getConstructor(JavaPluginInit.class).newInstance(init);
        commands = new CommandManager(plugin.getCommandRegistry().getCommands());
        call("setup"); call("start");
        System.out.println("[HytaleServer] Loaded plugin " + group + ":" + name + " " + manifest.get("Version").getAsString());
        world = universe.addWorld("default");
        plugin.getEntityStoreRegistry().getSystems().forEach(world.getEntityStore().getStore()::addSystem);
        plugin.getEventRegistry().dispatch(new AddWorldEvent(world));
        ticker = new Thread(() -> {
            while (running) try { world.tick(0.05f); Thread.sleep(50); } catch (InterruptedException e) { return; } catch (Throwable t) { t.printStackTrace(System.out); }
        }, "world-default");
        ticker.setDaemon(true); ticker.start();
        System.out.println("[HytaleServer] World default ready. Type 'join NAME' to join.");
    }

    public static void main(String[] args) throws IOException {
        HytaleServer server = boot(Path.of("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) server.console(line);
        server.shutdown();
    }

    public static HytaleServer boot(Path runDir) {
        try { return new HytaleServer(runDir); }
        catch (Exception e) { throw new IllegalStateException("Boot failed", e instanceof InvocationTargetException i ? i.getCause() : e); }
    }

    public World getWorld() { return world; }
    public PlayerRef player(String name) { return players.get(name); }

    // Runs one line on the world thread; waits for it and for the future it returned.
    public void console(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].equals("quit")) shutdown();
        else if (w[0].equals("wait")) {
            try { Thread.sleep((long) (Double.parseDouble(w[1]) * 1000)); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        } else if (!w[0].isEmpty()) onWorld(line, () -> run(line.trim(), w));
    }

    // Waits on the calling thread: the returned future may itself need the world thread.
    private void onWorld(String what, Callable<CompletableFuture<Void>> task) {
        CompletableFuture<CompletableFuture<Void>> queued = new CompletableFuture<>();
        world.execute(() -> { try { queued.complete(task.call()); } catch (Throwable t) { queued.completeExceptionally(t); } });
        try {
            CompletableFuture<Void> result = queued.get(60, TimeUnit.SECONDS);
            if (result != null) result.get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            System.out.println("[HytaleServer] '" + what + "' failed:");
            (e instanceof ExecutionException ? e.getCause() : e).printStackTrace(System.out);
        }
    }

    private CompletableFuture<Void> run(String line, String[] w) throws Exception {
        PlayerRef me = current == null ? null : players.get(current);
        switch (w[0]) {
            case "join" -> join(w[1]);
            case "as" -> { if (players.containsKey(w[1])) current = w[1]; else System.out.println("[HytaleServer] No player " + w[1]); }
            case "op" -> ops.add(w[1]);
            case "tp" -> me.getReference().getStore().getComponent(me.getReference(), TransformComponent.getComponentType())
                    .teleportPosition(new Vector3d(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3])));
            case "console" -> { return commands.dispatch(null, true, line.substring(7).trim().substring(1)); }
            default -> {
                if (line.startsWith("/") && me != null) return commands.dispatch(me, ops.contains(current), line.substring(1));
                System.out.println("[HytaleServer] Cannot run '" + line + "' (no player joined, or not a command).");
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void join(String name) throws IOException {
        current = name;
        if (players.containsKey(name)) return;
        Store<EntityStore> store = world.getEntityStore().getStore();
        Ref<EntityStore> ref = store.addEntity();
        PlayerRef playerRef = new PlayerRef(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name, ref);
        store.putComponent(ref, PlayerRef.getComponentType(), playerRef);
        store.putComponent(ref, Player.getComponentType(), new Player(playerRef));
        store.putComponent(ref, TransformComponent.getComponentType(), new TransformComponent(new Vector3d(0, 65, 0)));
        store.putComponent(ref, EntityStatMap.getComponentType(), new EntityStatMap(100));
        store.putComponent(ref, WeatherTracker.getComponentType(), new WeatherTracker());
        store.putComponent(ref, InventoryComponent.Hotbar.getComponentType(), new InventoryComponent.Hotbar(9));
        store.putComponent(ref, InventoryComponent.Storage.getComponentType(), new InventoryComponent.Storage(36));
        Path file = playerFile(playerRef);
        if (Files.exists(file)) {
            JsonObject saved = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            for (ComponentType type : plugin.getEntityStoreRegistry().getComponentTypes())
                if (type.getCodec() != null && saved.has(type.getId())) store.putComponent(ref, type, type.getCodec().decode(saved.get(type.getId())));
        }
        players.put(name, playerRef);
        world.addPlayer(playerRef);
        System.out.println("[HytaleServer] " + name + " joined.");
        plugin.getEventRegistry().dispatch(new PlayerReadyEvent(ref));
    }

    // Plug-in shutdown and player saves run on the world thread; then the tick thread stops.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized void shutdown() {
        if (!running) return;
        onWorld("shutdown", () -> {
            call("shutdown");
            for (PlayerRef p : players.values()) {
                JsonObject saved = new JsonObject();
                for (ComponentType type : plugin.getEntityStoreRegistry().getComponentTypes()) {
                    Object c = p.getReference().getStore().getComponent(p.getReference(), type);
                    if (c != null && type.getCodec() != null) saved.add(type.getId(), type.getCodec().encode(c));
                }
                Files.createDirectories(playerFile(p).getParent());
                Files.writeString(playerFile(p), saved.toString());
            }
            return null;
        });
        running = false;
        ticker.interrupt();
    }

    private Path playerFile(PlayerRef p) { return runDir.resolve("universe/players/" + p.getUuid() + ".json"); }

    // setup/start/shutdown are protected, so the host calls them reflectively.
    private void call(String method) throws Exception {
        Method m = JavaPlugin.class.getDeclaredMethod(method);
        m.setAccessible(true);
        try { m.invoke(plugin); } catch (InvocationTargetException e) { throw e.getCause() instanceof Exception x ? x : e; }
    }
}
