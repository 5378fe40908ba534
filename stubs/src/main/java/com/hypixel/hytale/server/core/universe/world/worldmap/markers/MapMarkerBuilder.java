// Stand-in for the Hytale server: builds a map marker.
package com.hypixel.hytale.server.core.universe.world.worldmap.markers;

import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.protocol.packets.worldmap.*;
import com.hypixel.hytale.server.core.Message;
import java.util.*;

public class MapMarkerBuilder {
    private final String id, icon;
    private final Transform at;
    private Message name;
    private final List<MapMarkerComponent> parts = new ArrayList<>();
    public MapMarkerBuilder(String id, String icon, Transform at) { this.id = id; this.icon = icon; this.at = at; }
    public MapMarkerBuilder withName(Message name) { this.name = name; return this; }
    public MapMarkerBuilder withComponent(MapMarkerComponent part) { parts.add(part); return this; }
    public MapMarker build() { return new MapMarker(id, icon, name, at, List.copyOf(parts)); }
}
