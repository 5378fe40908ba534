/*
 * Holds the celestial event list and the bounds of the random wait between events, loaded through
 * a BuilderCodec whose field initialisers are the starting values.
 */
package plugin.siren.Utils.Config;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.codec.codecs.array.ArrayCodec;

import plugin.siren.Utils.Celestial.CelestialEventType;

/** The celestial events and their schedule ({@code CelestialConfig.json}). */
public class CelestialConfig {

    public static final BuilderCodec<CelestialConfig> CODEC = BuilderCodec.builder(CelestialConfig.class, CelestialConfig::new)
        .append(new KeyedCodec<>("Events", new ArrayCodec<>(CelestialEventType.CODEC, CelestialEventType[]::new)), (c, v) -> c.events = v, c -> c.events).add()
        .append(new KeyedCodec<>("Schedule-Min-Minutes", Codec.FLOAT), (c, v) -> c.min = v, c -> c.min).add()
        .append(new KeyedCodec<>("Schedule-Max-Minutes", Codec.FLOAT), (c, v) -> c.max = v, c -> c.max).add()
        .build();

    private CelestialEventType[] events = {
        new CelestialEventType("blood_moon", true, 10),
        new CelestialEventType("jade_eclipse", true, 15),
        new CelestialEventType("starfall", false, 5),
    };
    /**
     * Minutes: nextWaitMillis takes min plus Math.random times the span, multiplies by 60000 and
     * truncates, so with 30 and 90 a random 0.5 gives 60 minutes, 3,600,000 ms, and the result
     * stays below max.
     */
    private float min = 30, max = 90;

    /**
     * Hands out the array itself, so changes made through it alter this config.
     */
    public CelestialEventType[] getEvents() { return events; }

    /** Random, between the min and max minutes. */
    public long nextWaitMillis() { return (long) ((min + Math.random() * (max - min)) * 60000); }
}
