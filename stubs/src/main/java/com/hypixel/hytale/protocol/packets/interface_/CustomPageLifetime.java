// Stand-in for the Hytale server: page lifetimes.
package com.hypixel.hytale.protocol.packets.interface_;

public enum CustomPageLifetime { CantClose, CanDismiss }
