// Stand-in for the Hytale server: a display-only page.
package com.hypixel.hytale.server.core.entity.entities.player.pages;

import com.hypixel.hytale.protocol.packets.interface_.CustomPageLifetime;
import com.hypixel.hytale.server.core.universe.PlayerRef;

public abstract class BasicCustomUIPage extends CustomUIPage {
    protected BasicCustomUIPage(PlayerRef playerRef, CustomPageLifetime lifetime) { super(playerRef, lifetime); }
}
