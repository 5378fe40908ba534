// Stand-in for the Hytale server: read/write access to components and resources.
package com.hypixel.hytale.component;

public interface ComponentAccessor<ECS> {
    <T> T getComponent(Ref<ECS> ref, ComponentType<ECS, T> type);
    <T> void putComponent(Ref<ECS> ref, ComponentType<ECS, T> type, T component);
    <T> T getResource(ResourceType<ECS, T> type);
    ECS getExternalData();
}
