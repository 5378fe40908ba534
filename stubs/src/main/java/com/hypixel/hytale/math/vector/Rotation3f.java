// Stand-in for the Hytale server: a rotation, unused.
package com.hypixel.hytale.math.vector;

public class Rotation3f {}
