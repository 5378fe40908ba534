// Stand-in for the Hytale server: built-in stat indexes.
package com.hypixel.hytale.server.core.modules.entitystats.asset;

public final class DefaultEntityStatTypes {
    public static int getHealth() { return 0; }
}
