// Stand-in for the Hytale server: parser of one argument word.
package com.hypixel.hytale.server.core.command.system.arguments.types;

public interface ArgumentType<T> { T parse(String input); }
