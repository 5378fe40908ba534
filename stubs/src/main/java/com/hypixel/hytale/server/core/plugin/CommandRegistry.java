// Stand-in for the Hytale server: a plug-in's commands.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.server.core.command.system.AbstractCommand;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommandRegistry {
    private final List<AbstractCommand> commands = new CopyOnWriteArrayList<>();
    public void registerCommand(AbstractCommand command) { commands.add(command); }
    public List<AbstractCommand> getCommands() { return commands; }
}
