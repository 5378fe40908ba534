// Stand-in for the Hytale server: map markers, printed when new.
package com.hypixel.hytale.server.core.universe.world.worldmap;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.protocol.packets.worldmap.MapMarker;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.core.universe.world.worldmap.markers.MarkersCollector;
import java.util.*;
import org.joml.Vector3d;

public class WorldMapManager {
    public interface MarkerProvider { void update(World world, Player player, MarkersCollector collector); }
    private final World world;
    private final Map<String, MarkerProvider> providers = new LinkedHashMap<>();
    private final Map<UUID, Set<String>> seen = new HashMap<>();
    public WorldMapManager(World world) { this.world = world; }
    public void addMarkerProvider(String key, MarkerProvider provider) { providers.put(key, provider); }
    public List<MapMarker> collect(Player player) {
        Ref<EntityStore> ref = player.getPlayerRef().getReference();
        TransformComponent t = ref.getStore().getComponent(ref, TransformComponent.getComponentType());
        MarkersCollector c = new MarkersCollector(t != null ? t.getPosition() : new Vector3d(), 512);
        for (MarkerProvider p : providers.values()) p.update(world, player, c);
        return c.getMarkers();
    }

    public void update() {
        for (PlayerRef pr : world.getPlayerRefs()) {
            Ref<EntityStore> ref = pr.getReference();
            Player player = ref == null ? null : ref.getStore().getComponent(ref, Player.getComponentType());
            if (player == null) continue;
            Set<String> before = seen.getOrDefault(pr.getUuid(), Set.of()), now = new HashSet<>();
            for (MapMarker m : collect(player)) {
                if (!now.add(m.id()) || before.contains(m.id())) continue;
                Vector3d p = m.transform().getPosition();
                System.out.printf("[map %s] %s at %d %d%n", pr.getUsername(), m.name() != null ? m.name().render() : m.id(), (int) Math.floor(p.x), (int) Math.floor(p.z));
            }
            seen.put(pr.getUuid(), now);
        }
    }
}
