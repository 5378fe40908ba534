// Stand-in for the Hytale server: one hit of damage.
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class Damage {
    public interface Source {}
    public record EntitySource(Ref<EntityStore> ref) implements Source {
        public Ref<EntityStore> getRef() { return ref; }
    }
    private final Source source;
    private final int cause;
    private float amount;
    public Damage(Source source, int causeIndex, float amount) { this.source = source; cause = causeIndex; this.amount = amount; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }
    public Source getSource() { return source; }
}
