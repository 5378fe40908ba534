// Stand-in for the Hytale server: a JSON codec.
package com.hypixel.hytale.codec;

import com.google.gson.*;
import com.hypixel.hytale.codec.codecs.array.ArrayCodec;
import java.util.function.Function;

public interface Codec<T> {
    Codec<String> STRING = of(JsonElement::getAsString, JsonPrimitive::new);
    Codec<Integer> INTEGER = of(JsonElement::getAsInt, JsonPrimitive::new);
    Codec<Long> LONG = of(JsonElement::getAsLong, JsonPrimitive::new);
    Codec<Float> FLOAT = of(JsonElement::getAsFloat, JsonPrimitive::new);
    Codec<Boolean> BOOLEAN = of(JsonElement::getAsBoolean, JsonPrimitive::new);
    Codec<String[]> STRING_ARRAY = new ArrayCodec<>(STRING, String[]::new);
    T decode(JsonElement json);
    JsonElement encode(T value);

    private static <T> Codec<T> of(Function<JsonElement, T> dec, Function<T, JsonElement> enc) {
        return new Codec<>() {
            public T decode(JsonElement json) { return dec.apply(json); }
            public JsonElement encode(T value) { return enc.apply(value); }
        };
    }
}
