// Stand-in for the Hytale server: a fixed number of item slots.
package com.hypixel.hytale.server.core.inventory.container;

import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.transaction.ItemStackTransaction;

public class ItemContainer {
    private final String[] ids;
    private final int[] counts;
    public ItemContainer(int slots) { ids = new String[slots]; counts = new int[slots]; }

    // Tops up stacks of that id, then fills empty slots; what does not fit is the remainder.
    public ItemStackTransaction addItemStack(ItemStack stack) {
        String id = stack.getItemId();
        int left = stack.getQuantity();
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < ids.length && left > 0; i++) {
                if (pass == 0 ? !id.equals(ids[i]) : ids[i] != null) continue;
                ids[i] = id;
                int n = Math.min(left, 100 - counts[i]);
                counts[i] += n;
                left -= n;
            }
        return new ItemStackTransaction(left == 0 ? null : new ItemStack(id, left));
    }

    // All or nothing.
    public ItemStackTransaction removeItemStack(ItemStack stack) {
        String id = stack.getItemId();
        int left = stack.getQuantity();
        if (count(id) < left) return new ItemStackTransaction(stack);
        for (int i = ids.length - 1; i >= 0 && left > 0; i--) {
            if (!id.equals(ids[i])) continue;
            int n = Math.min(left, counts[i]);
            left -= n;
            if ((counts[i] -= n) == 0) ids[i] = null;
        }
        return new ItemStackTransaction(null);
    }

    public int count(String itemId) { int total = 0; for (int i = 0; i < ids.length; i++) if (itemId.equals(ids[i])) total += counts[i]; return total; }
}
