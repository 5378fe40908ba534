// Stand-in for the Hytale server: marker for ECS components.
package com.hypixel.hytale.component;

/** Marker for a component held by an entity. */
public interface Component<ECS> extends Cloneable {}
