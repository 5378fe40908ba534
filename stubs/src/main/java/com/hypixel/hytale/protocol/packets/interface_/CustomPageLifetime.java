// Stand-in for the Hytale server: whether a custom page can be closed.
package com.hypixel.hytale.protocol.packets.interface_;

public enum CustomPageLifetime { CantClose, CanDismiss }
