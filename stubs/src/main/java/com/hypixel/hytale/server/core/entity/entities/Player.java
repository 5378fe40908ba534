// Stand-in for the Hytale server: the player entity component.
package com.hypixel.hytale.server.core.entity.entities;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.entity.entities.player.pages.PageManager;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class Player implements Component<EntityStore> {
    private static final ComponentType<EntityStore, Player> TYPE = new ComponentType<>(Player.class);
    private final PlayerRef playerRef;
    private final PageManager pageManager;
    public Player(PlayerRef playerRef) { this.playerRef = playerRef; pageManager = new PageManager(playerRef); }
    public static ComponentType<EntityStore, Player> getComponentType() { return TYPE; }
    public PlayerRef getPlayerRef() { return playerRef; }
    public PageManager getPageManager() { return pageManager; }
}
