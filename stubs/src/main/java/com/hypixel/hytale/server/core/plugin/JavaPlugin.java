// Stand-in for the Hytale server: a plug-in's base class.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.core.util.Config;
import java.nio.file.Path;

public abstract class JavaPlugin {
    private final JavaPluginInit init;
    private final CommandRegistry commandRegistry = new CommandRegistry();
    private final ComponentRegistryProxy<EntityStore> entityStoreRegistry = new ComponentRegistryProxy<>();
    private final EventRegistry eventRegistry = new EventRegistry();
    protected JavaPlugin(JavaPluginInit init) { this.init = init; }
    protected void setup() {}
    protected void start() {}
    protected void shutdown() {}

    // Loaded at once, so before setup().
    protected <T> Config<T> withConfig(String name, BuilderCodec<T> codec) {
        Config<T> config = new Config<>(getDataDirectory().resolve(name + ".json"), codec);
        config.load();
        return config;
    }

    public Path getDataDirectory() { return init.getDataDirectory(); }
    public CommandRegistry getCommandRegistry() { return commandRegistry; }
    public ComponentRegistryProxy<EntityStore> getEntityStoreRegistry() { return entityStoreRegistry; }
    public EventRegistry getEventRegistry() { return eventRegistry; }
}
