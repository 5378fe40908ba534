// Stand-in for the Hytale server: marker for per-store resources.
package com.hypixel.hytale.component;

/** Marker for a resource, one per store. */
public interface Resource<ECS> {}
