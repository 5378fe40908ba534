// Stand-in for the Hytale server: a player's hotbar and storage.
package com.hypixel.hytale.server.core.inventory;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public final class InventoryComponent {
    public static final class Hotbar implements Component<EntityStore> {
        private static final ComponentType<EntityStore, Hotbar> TYPE = new ComponentType<>(Hotbar.class);
        private final ItemContainer inventory;
        public Hotbar(int slots) { inventory = new ItemContainer(slots); }
        public static ComponentType<EntityStore, Hotbar> getComponentType() { return TYPE; }
        public ItemContainer getInventory() { return inventory; }
    }
    public static final class Storage implements Component<EntityStore> {
        private static final ComponentType<EntityStore, Storage> TYPE = new ComponentType<>(Storage.class);
        private final ItemContainer inventory;
        public Storage(int slots) { inventory = new ItemContainer(slots); }
        public static ComponentType<EntityStore, Storage> getComponentType() { return TYPE; }
        public ItemContainer getInventory() { return inventory; }
    }
}
