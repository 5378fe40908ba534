// Stand-in for the Hytale server: marker for per-store resources.
package com.hypixel.hytale.component;

public interface Resource<ECS> {}
