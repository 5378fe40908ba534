// Stand-in for the Hytale server: a player is ready.
package com.hypixel.hytale.server.core.event.events.player;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class PlayerReadyEvent {
    private final Ref<EntityStore> playerRef;
    private final Player player;
    public PlayerReadyEvent(Ref<EntityStore> playerRef, Player player) { this.playerRef = playerRef; this.player = player; }
    public Ref<EntityStore> getPlayerRef() { return playerRef; }
    public Player getPlayer() { return player; }
}
