// Stand-in for the Hytale server: a connected player.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerRef implements Component<EntityStore> {
    private static final ComponentType<EntityStore, PlayerRef> TYPE = new ComponentType<>(PlayerRef.class);
    private final UUID uuid;
    private final String username;
    private final Ref<EntityStore> ref;
    private final List<String> received = new CopyOnWriteArrayList<>();
    public PlayerRef(UUID uuid, String username, Ref<EntityStore> ref) { this.uuid = uuid; this.username = username; this.ref = ref; }
    public static ComponentType<EntityStore, PlayerRef> getComponentType() { return TYPE; }
    public UUID getUuid() { return uuid; }
    public String getUsername() { return username; }
    public Ref<EntityStore> getReference() { return ref; }
    public boolean isValid() { return ref.isValid(); }
    public List<String> getReceivedMessages() { return received; }
    public void sendMessage(Message message) { received.add(message.render()); System.out.println("[" + username + "] " + message.render()); }
}
