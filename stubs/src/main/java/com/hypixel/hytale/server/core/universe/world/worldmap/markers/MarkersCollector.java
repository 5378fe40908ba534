// Stand-in for the Hytale server: one player's map markers.
package com.hypixel.hytale.server.core.universe.world.worldmap.markers;

import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.protocol.packets.worldmap.MapMarker;
import java.util.*;
import org.joml.Vector3d;

public class MarkersCollector {
    private final Vector3d centre;
    private final double viewDistance;
    private final List<MapMarker> markers = new ArrayList<>();
    public MarkersCollector(Vector3d centre, double viewDistance) { this.centre = centre; this.viewDistance = viewDistance; }
    public boolean isInViewDistance(Transform at) { Vector3d p = at.getPosition(); return Math.hypot(p.x - centre.x, p.z - centre.z) <= viewDistance; }
    public void add(MapMarker marker) { markers.add(marker); }
    public List<MapMarker> getMarkers() { return markers; }
}
