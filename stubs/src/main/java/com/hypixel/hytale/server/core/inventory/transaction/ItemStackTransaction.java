// Stand-in for the Hytale server: outcome of adding or removing items.
package com.hypixel.hytale.server.core.inventory.transaction;

import com.hypixel.hytale.server.core.inventory.ItemStack;
import javax.annotation.Nullable;

public record ItemStackTransaction(@Nullable ItemStack remainder) {
    public @Nullable ItemStack getRemainder() { return remainder; }
    public boolean succeeded() { return remainder == null; }
}
