// Stand-in for the Hytale server: a plug-in config as a JSON file.
package com.hypixel.hytale.server.core.util;

import com.google.gson.*;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import java.io.*;
import java.nio.file.*;

public class Config<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().serializeSpecialFloatingPointValues().create();
    private final Path file;
    private final BuilderCodec<T> codec;
    private T value;
    public Config(Path file, BuilderCodec<T> codec) { this.file = file; this.codec = codec; value = codec.getDefaultValue(); }
    public T get() { return value; }

    public void load() {
        try {
            if (!Files.exists(file)) { value = codec.getDefaultValue(); save(); }
            else value = codec.decode(JsonParser.parseString(Files.readString(file)));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void save() {
        try { Files.createDirectories(file.getParent()); Files.writeString(file, GSON.toJson(codec.encode(value))); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
