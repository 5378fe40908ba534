// Stand-in for the Hytale server: a player's weather, printed.
package com.hypixel.hytale.builtin.weather.components;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.asset.type.weather.config.Weather;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class WeatherTracker implements Component<EntityStore> {
    private static final ComponentType<EntityStore, WeatherTracker> TYPE = new ComponentType<>(WeatherTracker.class);
    private int override, lastSent;
    public static ComponentType<EntityStore, WeatherTracker> getComponentType() { return TYPE; }
    public void setOverrideWeatherIndex(int index) { override = index; }
    public void clearOverrideWeatherIndex() { override = 0; }
    public int getLastSentWeatherIndex() { return lastSent; }
    public int getEnvironmentId() { return 0; }
    public void sendWeatherIndex(PlayerRef player, int index, float transitionSeconds) {
        lastSent = index;
        System.out.printf("[weather %s] %s (over %.1fs)%n", player.getUsername(), Weather.getAssetMap().getId(index), transitionSeconds);
    }
}
