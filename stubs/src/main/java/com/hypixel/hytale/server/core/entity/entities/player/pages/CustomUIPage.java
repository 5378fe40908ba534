// Stand-in for the Hytale server: a custom page.
package com.hypixel.hytale.server.core.entity.entities.player.pages;

import com.hypixel.hytale.protocol.packets.interface_.CustomPageLifetime;
import com.hypixel.hytale.server.core.ui.builder.UICommandBuilder;
import com.hypixel.hytale.server.core.universe.PlayerRef;

public abstract class CustomUIPage {
    private final PlayerRef playerRef;
    protected CustomUIPage(PlayerRef playerRef, CustomPageLifetime lifetime) { this.playerRef = playerRef; }
    public abstract void build(UICommandBuilder commandBuilder);
    public PlayerRef getPlayerRef() { return playerRef; }
}
