// Stand-in for the Hytale server: a quantity of one item.
package com.hypixel.hytale.server.core.inventory;

public record ItemStack(String itemId, int quantity) {
    public String getItemId() { return itemId; }
    public int getQuantity() { return quantity; }
}
