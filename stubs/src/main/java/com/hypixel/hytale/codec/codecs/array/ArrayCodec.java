// Stand-in for the Hytale server: codec of arrays as JSON arrays.
package com.hypixel.hytale.codec.codecs.array;

import com.google.gson.*;
import com.hypixel.hytale.codec.Codec;
import java.util.function.IntFunction;

public class ArrayCodec<T> implements Codec<T[]> {
    private final Codec<T> element;
    private final IntFunction<T[]> newArray;
    public ArrayCodec(Codec<T> element, IntFunction<T[]> newArray) { this.element = element; this.newArray = newArray; }

    public T[] decode(JsonElement json) {
        JsonArray a = json.getAsJsonArray();
        T[] out = newArray.apply(a.size());
        for (int i = 0; i < out.length; i++) out[i] = element.decode(a.get(i));
        return out;
    }

    public JsonElement encode(T[] value) { JsonArray a = new JsonArray(); for (T v : value) a.add(element.encode(v)); return a; }
}
