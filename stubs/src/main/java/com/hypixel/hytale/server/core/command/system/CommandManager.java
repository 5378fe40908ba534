// Stand-in for the Hytale server: dispatches command lines.
package com.hypixel.hytale.server.core.command.system;

import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import javax.annotation.Nullable;

public class CommandManager {
    private final List<AbstractCommand> roots;
    public CommandManager(List<AbstractCommand> roots) { this.roots = roots; }

    // Runs a line without its leading '/'; op is true for the console and opped players.
    public CompletableFuture<Void> dispatch(@Nullable PlayerRef sender, boolean op, String line) {
        CommandContext ctx = new CommandContext(sender);
        String[] w = line.trim().split("\\s+");
        AbstractCommand cmd = find(roots, w[0]);
        if (cmd == null) return reply(ctx, "Unknown command.");
        String path = "/" + cmd.getName();
        int i = 1;
        while (true) {
            if (!op && !cmd.allowsPlayers()) return reply(ctx, "You do not have permission to use this command.");
            AbstractCommand sub = i < w.length ? find(cmd.subCommands, w[i]) : null;
            if (sub == null) break;
            cmd = sub; path += " " + sub.getName(); i++;
        }
        try {
            if (w.length - i != cmd.args.size()) throw new IllegalArgumentException();
            for (int a = 0; a < cmd.args.size(); a++) ctx.values.put(cmd.args.get(a), cmd.args.get(a).getType().parse(w[i + a]));
        } catch (IllegalArgumentException e) {
            for (var arg : cmd.args) path += " <" + arg.getName() + ">";
            return reply(ctx, "Usage: " + path);
        }
        return cmd.execute(ctx);
    }

    private static AbstractCommand find(List<AbstractCommand> commands, String word) { return commands.stream().filter(c -> c.matches(word)).findFirst().orElse(null); }
    private static CompletableFuture<Void> reply(CommandContext ctx, String text) { ctx.sendMessage(Message.raw(text)); return CompletableFuture.completedFuture(null); }
}
