// Stand-in for the Hytale server: a rotation, unused.
package com.hypixel.hytale.math.vector;

/** A rotation (always zero). */
public class Rotation3f {}
