/*
 * Per-player cultivation state, saved with the player through CODEC. The realm is stored as an int
 * ordinal and read back as a CultivationRealm clamped into range. Paths and preset paths are
 * mutable lists returned directly, so callers edit them in place. Technique cooldowns live in a
 * map the codec does not cover, so they start empty whenever the component is built from saved
 * data.
 */
package plugin.siren.ECS.Components;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.Component;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import plugin.siren.Cultivation;
import plugin.siren.ECS.Realms.CultivationRealm;

/** A cultivator's progress and the subcommands' values; saved with the player. */
public class CultivationComponent implements Component<EntityStore> {

    public static final BuilderCodec<CultivationComponent> CODEC = BuilderCodec.builder(CultivationComponent.class, CultivationComponent::new)
            .append(new KeyedCodec<>("Realm", Codec.INTEGER), (cc, value) -> cc.realm = value, cc -> cc.realm).add()
            .append(new KeyedCodec<>("Level", Codec.INTEGER), (cc, value) -> cc.level = value, cc -> cc.level).add()
            .append(new KeyedCodec<>("Qi", Codec.FLOAT), (cc, value) -> cc.qi = value, cc -> cc.qi).add()
            .append(new KeyedCodec<>("Paths", Codec.STRING_ARRAY), (cc, value) -> cc.paths = new ArrayList<>(List.of(value)), cc -> cc.paths.toArray(String[]::new)).add()
            .append(new KeyedCodec<>("PresetPaths", Codec.STRING_ARRAY), (cc, value) -> cc.presetPaths = new ArrayList<>(List.of(value)), cc -> cc.presetPaths.toArray(String[]::new)).add()
            .append(new KeyedCodec<>("Technique", Codec.STRING), (cc, value) -> cc.technique = value, cc -> cc.technique).add()
            .append(new KeyedCodec<>("Race", Codec.STRING), (cc, value) -> cc.race = value, cc -> cc.race).add()
            .append(new KeyedCodec<>("Partner", Codec.STRING), (cc, value) -> cc.partner = value, cc -> cc.partner).add()
            .append(new KeyedCodec<>("Master", Codec.STRING), (cc, value) -> cc.master = value, cc -> cc.master).add()
            .build();

    /**
     * Ordinal of a CultivationRealm; the default 0 is MORTAL.
     */
    private int realm;
    /** Levels count from 1 within each realm. */
    private int level = 1;
    private float qi;
    private List<String> paths = new ArrayList<>();
    private List<String> presetPaths = new ArrayList<>();
    private String technique = "";
    /** When each technique, by id, is ready again; not saved. */
    private final Map<String, Long> techniqueReadyAtMillis = new HashMap<>();
    /**
     * Saved under the Race, Partner and Master keys as plain strings.
     */
    private String race = "", partner = "", master = "";

    public static ComponentType<EntityStore, CultivationComponent> getComponentType() { return Cultivation.getCultivationComponentType(); }

    /**
     * Clamps the stored ordinal: a saved 9 reads as DIVINE_TRANSFORMATION (index 7), and -1 reads
     * as MORTAL.
     */
    @Nonnull public CultivationRealm getRealm() { return CultivationRealm.get(realm); }
    /**
     * Only the ordinal is kept, so reordering the enum constants changes which realm existing
     * saves mean.
     */
    public void setRealm(@Nonnull CultivationRealm realm) { this.realm = realm.ordinal(); }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public float getQi() { return qi; }
    public void setQi(float qi) { this.qi = qi; }

    /** Element paths in the order they were taken, upper case (e.g. EARTH, METAL). */
    @Nonnull public List<String> getPaths() { return paths; }
    /**
     * The live list, saved the same way as paths; changes made through it go straight into the
     * component.
     */
    @Nonnull public List<String> getPresetPaths() { return presetPaths; }
    @Nonnull public String getTechnique() { return technique; }
    public void setTechnique(@Nonnull String technique) { this.technique = technique; }
    /**
     * The live map of technique id to epoch-millisecond ready time; it is not part of CODEC, so
     * entries last only while the component is in memory.
     */
    @Nonnull public Map<String, Long> getTechniqueReadyAtMillis() { return techniqueReadyAtMillis; }
    @Nonnull public String getRace() { return race; }
    public void setRace(@Nonnull String race) { this.race = race; }
    @Nonnull public String getPartner() { return partner; }
    public void setPartner(@Nonnull String partner) { this.partner = partner; }
    @Nonnull public String getMaster() { return master; }
    public void setMaster(@Nonnull String master) { this.master = master; }
}
