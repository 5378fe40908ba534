package plugin.siren.Commands.Ascension;

import com.hypixel.hytale.server.core.command.system.AbstractCommand;
import com.hypixel.hytale.server.core.command.system.CommandContext;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

/** SKELETON: to be written. */
public class AscendPrestigeCmd extends AbstractCommand {

    public AscendPrestigeCmd() {
        super("prestige", "server.commands.ascend.prestige.desc");
    }

    @Nonnull
    @Override
    protected CompletableFuture<Void> execute(@Nonnull CommandContext ctx) {
        return CompletableFuture.completedFuture(null);
    }
}
