// Stand-in for the Hytale server: a command and its subcommands.
package com.hypixel.hytale.server.core.command.system;

import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgumentType;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public abstract class AbstractCommand {
    private final String name;
    final List<AbstractCommand> subCommands = new ArrayList<>();
    final List<String> aliases = new ArrayList<>(), groups = new ArrayList<>();
    final List<RequiredArg<?>> args = new ArrayList<>();
    String permission;
    protected AbstractCommand(String name, String descriptionKey) { this.name = name; }
    public String getName() { return name; }
    public void addSubCommand(AbstractCommand command) { subCommands.add(command); }
    public void addAliases(String... aliases) { this.aliases.addAll(List.of(aliases)); }
    public void requirePermission(String node) { permission = node; }
    public void setPermissionGroups(String... groups) { this.groups.clear(); this.groups.addAll(List.of(groups)); }
    protected <T> RequiredArg<T> withRequiredArg(String name, String descriptionKey, ArgumentType<T> type) {
        RequiredArg<T> arg = new RequiredArg<>(name, type);
        args.add(arg);
        return arg;
    }
    protected abstract CompletableFuture<Void> execute(CommandContext ctx);
    boolean matches(String word) { return name.equalsIgnoreCase(word) || aliases.stream().anyMatch(word::equalsIgnoreCase); }
    // Whether a non-op player may use it.
    boolean allowsPlayers() { return groups.contains("hytale:None") || permission == null && groups.isEmpty(); }
}
