// Stand-in for the Hytale server: a position.
package com.hypixel.hytale.math.vector;

import org.joml.Vector3d;

public record Transform(Vector3d position) {
    public Vector3d getPosition() { return position; }
}
