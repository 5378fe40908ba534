/*
 * Per-player entity component for mortal ascension, saved with the player through CODEC under six
 * keys. It holds plain state only. AscensionManager.begin creates it when absent and starts an
 * attempt, AscensionSystem passes elapsed seconds to AscensionManager.advance each second until
 * the attempt completes, and prestige clears the count and the true-ascension flag.
 */
package plugin.siren.ECS.Components;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.Component;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import plugin.siren.Cultivation;

/** Mortal ascension state: the running attempt, its cooldown, and the ascensions and prestiges earned. */
public class AscensionComponent implements Component<EntityStore> {

    /**
     * The key strings are what saved data is stored under, so renaming one leaves values saved
     * under the old name unread.
     */
    public static final BuilderCodec<AscensionComponent> CODEC = BuilderCodec.builder(AscensionComponent.class, AscensionComponent::new)
            .append(new KeyedCodec<>("Attempting", Codec.BOOLEAN), (ac, value) -> ac.attempting = value, ac -> ac.attempting).add()
            .append(new KeyedCodec<>("ProgressSeconds", Codec.FLOAT), (ac, value) -> ac.progressSeconds = value, ac -> ac.progressSeconds).add()
            .append(new KeyedCodec<>("CooldownUntil", Codec.LONG), (ac, value) -> ac.cooldownUntilMillis = value, ac -> ac.cooldownUntilMillis).add()
            .append(new KeyedCodec<>("AscensionCount", Codec.INTEGER), (ac, value) -> ac.ascensionCount = value, ac -> ac.ascensionCount).add()
            .append(new KeyedCodec<>("TrueAscension", Codec.BOOLEAN), (ac, value) -> ac.trueAscension = value, ac -> ac.trueAscension).add()
            .append(new KeyedCodec<>("PrestigeCount", Codec.INTEGER), (ac, value) -> ac.prestigeCount = value, ac -> ac.prestigeCount).add()
            .build();

    private boolean attempting;
    /**
     * Seconds gathered in the current attempt; begin resets it to 0, and advance compares it with
     * the required seconds.
     */
    private float progressSeconds;
    /**
     * Absolute wall-clock time in epoch milliseconds; begin refuses a new attempt while this is
     * later than now.
     */
    private long cooldownUntilMillis;
    /**
     * Completed ascensions; each one lengthens the next attempt, and reaching the configured
     * true-ascension count sets trueAscension.
     */
    private int ascensionCount;
    private boolean trueAscension;
    /**
     * Raised by one on each prestige and never reset by the code shown.
     */
    private int prestigeCount;

    /**
     * Delegates to the plugin, so it returns null before setup has registered the component.
     */
    public static ComponentType<EntityStore, AscensionComponent> getComponentType() { return Cultivation.getAscensionComponentType(); }

    public boolean isAttempting() { return attempting; }
    public void setAttempting(boolean attempting) { this.attempting = attempting; }
    public float getProgressSeconds() { return progressSeconds; }
    public void setProgressSeconds(float progressSeconds) { this.progressSeconds = progressSeconds; }
    public long getCooldownUntilMillis() { return cooldownUntilMillis; }
    public void setCooldownUntilMillis(long millis) { cooldownUntilMillis = millis; }
    public int getAscensionCount() { return ascensionCount; }
    public void setAscensionCount(int count) { ascensionCount = count; }
    public boolean isTrueAscension() { return trueAscension; }
    public void setTrueAscension(boolean trueAscension) { this.trueAscension = trueAscension; }
    public int getPrestigeCount() { return prestigeCount; }
    public void setPrestigeCount(int count) { prestigeCount = count; }
}
