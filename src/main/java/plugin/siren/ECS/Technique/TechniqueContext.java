package plugin.siren.ECS.Technique;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import javax.annotation.Nullable;

import org.joml.Vector3d;

import plugin.siren.Cultivation;
import plugin.siren.Utils.Config.TechniqueRule;
import plugin.siren.Utils.TechniqueBuffManager;

/** One cast: caster, realm index and rule (named as the techniques read them), and what a technique shows. */
public record TechniqueContext(ComponentAccessor<EntityStore> getAccessor, Ref<EntityStore> getRef, PlayerRef player,
        int getRealmIndex, TechniqueRule getRule) {

    @Nullable
    public Vector3d getPosition() {
        var t = getAccessor.getComponent(getRef, TransformComponent.getComponentType());
        return t == null ? null : t.getPosition();
    }

    public float getParam(String name, float fallback) {
        for (var p : getRule.params()) {
            if (p.name().equals(name)) return p.value();
        }
        return fallback;
    }

    /** The value raised by the caster's Qi Infusion percent. */
    public float scaled(float value) { return value * (1 + TechniqueBuffManager.qiInfusionPercent(getRef.getIndex()) / 100); }

    public void spawnParticle(String id, Vector3d at) { spawnParticle(id, at, 1); }

    // The host has no particles or sounds, so these log what would play.
    public void spawnParticle(String id, Vector3d at, float scale) { Cultivation.LOGGER.atInfo().log("particle %s at %s", id, at); }
    public void playSound(String id, Vector3d at, float volume, float pitch) { Cultivation.LOGGER.atInfo().log("sound %s at %s", id, at); }
    public void sendMessage(Message message) { player.sendMessage(message); }
}
