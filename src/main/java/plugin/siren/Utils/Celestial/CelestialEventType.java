/*
 * Codec-backed description of one celestial event: its id, enabled flag and duration in minutes.
 * CelestialManager filters on enabled(), broadcasts nameKey() as the event's translated name and
 * uses durationMillis() to set the event's end time.
 */
package plugin.siren.Utils.Celestial;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;

/** One event of the celestial config; the schedule picks only enabled ones. */
public class CelestialEventType {

    public static final BuilderCodec<CelestialEventType> CODEC = BuilderCodec
        .builder(CelestialEventType.class, () -> new CelestialEventType("", true, 10))
        .append(new KeyedCodec<>("Id", Codec.STRING), (t, v) -> t.id = v, t -> t.id).add()
        .append(new KeyedCodec<>("Enabled", Codec.BOOLEAN), (t, v) -> t.on = v, t -> t.on).add()
        .append(new KeyedCodec<>("Duration-Minutes", Codec.FLOAT), (t, v) -> t.min = v, t -> t.min).add()
        .build();

    private String id;
    private boolean on;
    private float min;

    public CelestialEventType(String id, boolean on, float min) {
        this.id = id;
        this.on = on;
        this.min = min;
    }

    public String id() { return id; }
    /**
     * The key is built from the id, so the translation files need an entry for each configured id.
     */
    public String nameKey() { return "server.cultivation.celestial." + id + ".name"; }
    public boolean enabled() { return on; }
    /**
     * Minutes are converted to milliseconds with truncation: 1.5 minutes gives 90000, and 0.00001
     * minutes gives 0.
     */
    public long durationMillis() { return (long) (min * 60000); }
}
