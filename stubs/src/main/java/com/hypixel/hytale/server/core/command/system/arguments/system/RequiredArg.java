// Stand-in for the Hytale server: a positional command argument.
package com.hypixel.hytale.server.core.command.system.arguments.system;

import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgumentType;

public class RequiredArg<T> {
    private final String name;
    private final ArgumentType<T> type;
    public RequiredArg(String name, ArgumentType<T> type) { this.name = name; this.type = type; }
    public String getName() { return name; }
    public ArgumentType<T> getType() { return type; }
    @SuppressWarnings("unchecked")
    public T get(CommandContext ctx) { return (T) ctx.getArgValue(this); }
}
