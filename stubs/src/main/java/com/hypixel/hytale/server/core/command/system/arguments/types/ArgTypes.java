// Stand-in for the Hytale server: the built-in argument types.
package com.hypixel.hytale.server.core.command.system.arguments.types;

public final class ArgTypes {
    public static final ArgumentType<String> STRING = s -> s;
    public static final ArgumentType<Integer> INTEGER = Integer::valueOf;
    private ArgTypes() {}
}
