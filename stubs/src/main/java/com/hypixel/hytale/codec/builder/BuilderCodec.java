// Stand-in for the Hytale server: an object codec.
package com.hypixel.hytale.codec.builder;

import com.google.gson.*;
import com.hypixel.hytale.codec.*;
import java.util.*;
import java.util.function.*;

public class BuilderCodec<T> implements Codec<T> {
    private final Supplier<T> constructor;
    private final List<FieldBuilder<T, ?>> fields;
    private BuilderCodec(Supplier<T> constructor, List<FieldBuilder<T, ?>> fields) { this.constructor = constructor; this.fields = fields; }
    public static <T> Builder<T> builder(Class<T> type, Supplier<T> constructor) { return new Builder<>(constructor); }
    public T getDefaultValue() { return constructor.get(); }

    public T decode(JsonElement json) {
        T value = constructor.get();
        if (json != null && json.isJsonObject()) for (FieldBuilder<T, ?> f : fields) f.read(json.getAsJsonObject(), value);
        return value;
    }

    public JsonElement encode(T value) { JsonObject obj = new JsonObject(); for (FieldBuilder<T, ?> f : fields) f.write(obj, value); return obj; }

    public static final class Builder<T> {
        private final Supplier<T> constructor;
        private final List<FieldBuilder<T, ?>> fields = new ArrayList<>();
        private Builder(Supplier<T> constructor) { this.constructor = constructor; }
        public <F> FieldBuilder<T, F> append(KeyedCodec<F> key, BiConsumer<T, F> setter, Function<T, F> getter) { return new FieldBuilder<>(this, key, setter, getter); }
        public BuilderCodec<T> build() { return new BuilderCodec<>(constructor, List.copyOf(fields)); }
    }

    public record FieldBuilder<T, F>(Builder<T> builder, KeyedCodec<F> key, BiConsumer<T, F> setter, Function<T, F> getter) {
        public Builder<T> add() { builder.fields.add(this); return builder; }
        void read(JsonObject obj, T target) { JsonElement e = obj.get(key.getKey()); if (e != null && !e.isJsonNull()) setter.accept(target, key.getCodec().decode(e)); }
        void write(JsonObject obj, T source) { F v = getter.apply(source); obj.add(key.getKey(), v == null ? JsonNull.INSTANCE : key.getCodec().encode(v)); }
    }
}
