// Stand-in for the Hytale server: a plug-in's start arguments.
package com.hypixel.hytale.server.core.plugin;

import java.nio.file.Path;

public class JavaPluginInit {
    private final Path dataDirectory;
    public JavaPluginInit(Path dataDirectory) { this.dataDirectory = dataDirectory; }
    public Path getDataDirectory() { return dataDirectory; }
}
