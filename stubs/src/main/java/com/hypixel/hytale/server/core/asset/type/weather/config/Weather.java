// Stand-in for the Hytale server: the fixed weather assets.
package com.hypixel.hytale.server.core.asset.type.weather.config;

import java.util.Arrays;

public final class Weather {
    private static final AssetMap ASSETS = new AssetMap("Unknown", "Zone1_Sunny", "Zone1_Cloudy", "Zone1_Rain", "Zone1_Storm", "Zone3_Blizzard", "Zone4_Storm", "Void_Mist");
    public static AssetMap getAssetMap() { return ASSETS; }

    // Asset ids by index; a null id leaves its index unused. Also used by DamageCause.
    public static final class AssetMap {
        private final String[] ids;
        public AssetMap(String... ids) { this.ids = ids; }
        public int getIndex(String id) { int i = id == null ? -1 : Arrays.asList(ids).indexOf(id); return i < 0 ? Integer.MIN_VALUE : i; }
        public String getId(int index) { return index >= 0 && index < ids.length ? ids[index] : null; }
    }
}
