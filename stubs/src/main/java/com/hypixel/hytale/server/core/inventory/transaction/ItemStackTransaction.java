// Stand-in for the Hytale server: an item transaction.
package com.hypixel.hytale.server.core.inventory.transaction;

import com.hypixel.hytale.server.core.inventory.ItemStack;
import javax.annotation.Nullable;

public record ItemStackTransaction(@Nullable ItemStack remainder) {
    public @Nullable ItemStack getRemainder() { return remainder; }
    public boolean succeeded() { return remainder == null; }
}
