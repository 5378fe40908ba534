// Stand-in for the Hytale server: damage cause assets.
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.server.core.asset.type.weather.config.Weather.AssetMap;

public class DamageCause {
    private static final AssetMap ASSETS = new AssetMap(null, "Physical", "Fall", "Projectile");
    public static final DamageCause PHYSICAL = new DamageCause("Physical");
    private final String id;
    private DamageCause(String id) { this.id = id; }
    public static AssetMap getAssetMap() { return ASSETS; }
    public String getId() { return id; }
}
