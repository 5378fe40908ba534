// Stand-in for the Hytale server: a system ticked by its store.
package com.hypixel.hytale.component.system;

import com.hypixel.hytale.component.Store;

public interface ISystem<ECS> { default void tickSystem(float dt, int systemIndex, Store<ECS> store) {} }
