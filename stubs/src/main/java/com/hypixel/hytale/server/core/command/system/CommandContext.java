// Stand-in for the Hytale server: one command run.
package com.hypixel.hytale.server.core.command.system;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import java.util.*;
import javax.annotation.Nullable;

public class CommandContext {
    private final PlayerRef sender;
    final Map<RequiredArg<?>, Object> values = new HashMap<>();
    public CommandContext(@Nullable PlayerRef sender) { this.sender = sender; }
    public boolean isPlayer() { return sender != null; }
    public @Nullable Ref<EntityStore> senderAsPlayerRef() { return sender == null ? null : sender.getReference(); }
    public Object getArgValue(RequiredArg<?> arg) { return values.get(arg); }
    public void sendMessage(Message message) { if (sender != null) sender.sendMessage(message); else System.out.println("[console] " + message.render()); }
}
