// Stand-in for the Hytale server: component and resource access.
package com.hypixel.hytale.component;

public interface ComponentAccessor<ECS> {
    <T> T getComponent(Ref<ECS> ref, ComponentType<ECS, T> type);
    <T> void putComponent(Ref<ECS> ref, ComponentType<ECS, T> type, T component);
    <T> T getResource(ResourceType<ECS, T> type);
    ECS getExternalData();
}
