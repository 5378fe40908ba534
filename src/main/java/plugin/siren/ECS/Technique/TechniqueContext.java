package plugin.siren.ECS.Technique;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import org.joml.Vector3d;

import plugin.siren.Utils.Config.TechniqueRule;

/** SKELETON: to be written. */
public class TechniqueContext {
    public ComponentAccessor<EntityStore> getAccessor() { return null; }
    public Ref<EntityStore> getRef() { return null; }
    public Vector3d getPosition() { return null; }
    public float getParam(String name, float fallback) { return fallback; }
    public int getRealmIndex() { return 0; }
    public float scaled(float value) { return value; }
    public TechniqueRule getRule() { return null; }
    public void spawnParticle(String id, Vector3d at) { }
    public void spawnParticle(String id, Vector3d at, float scale) { }
    public void playSound(String id, Vector3d at, float volume, float pitch) { }
    public void sendMessage(Message message) { }
}
