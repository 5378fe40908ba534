// Stand-in for the Hytale server: a world map marker.
package com.hypixel.hytale.protocol.packets.worldmap;

import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.server.core.Message;
import java.util.List;

public record MapMarker(String id, String icon, Message name, Transform transform, List<MapMarkerComponent> components) {}
