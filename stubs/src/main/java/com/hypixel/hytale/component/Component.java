// Stand-in for the Hytale server: marker for ECS components.
package com.hypixel.hytale.component;

public interface Component<ECS> extends Cloneable {}
