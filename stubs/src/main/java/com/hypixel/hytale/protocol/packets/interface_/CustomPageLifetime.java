// Stand-in for the Hytale server: whether a custom page can be closed.
package com.hypixel.hytale.protocol.packets.interface_;

/** Custom page lifetime. */
public enum CustomPageLifetime { CantClose, CanDismiss }
