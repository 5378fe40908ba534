// Stand-in for the Hytale server: parser of one argument word.
package com.hypixel.hytale.server.core.command.system.arguments.types;

/** Parses a word; throws IllegalArgumentException on bad input. */
public interface ArgumentType<T> {
    T parse(String input);
}
