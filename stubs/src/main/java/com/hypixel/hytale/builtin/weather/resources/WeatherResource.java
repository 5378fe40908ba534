// Stand-in for the Hytale server: the world's weather settings.
package com.hypixel.hytale.builtin.weather.resources;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class WeatherResource implements Resource<EntityStore> {
    private static final ResourceType<EntityStore, WeatherResource> TYPE = new ResourceType<>(WeatherResource::new);
    private int forced;
    public static ResourceType<EntityStore, WeatherResource> getResourceType() { return TYPE; }
    public int getForcedWeatherIndex() { return forced; }
    public int getWeatherIndexForEnvironment(int environmentId) { return 1; }
}
