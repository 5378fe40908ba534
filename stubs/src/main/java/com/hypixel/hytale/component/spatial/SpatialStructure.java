// Stand-in for the Hytale server: radius lookup.
package com.hypixel.hytale.component.spatial;

import java.util.List;
import org.joml.Vector3d;

public interface SpatialStructure<T> { void collect(Vector3d centre, double radius, List<T> out); }
