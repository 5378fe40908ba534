package plugin.siren.Commands.Cultivation.Alchemy;

import com.hypixel.hytale.server.core.command.system.AbstractCommand;
import com.hypixel.hytale.server.core.command.system.CommandContext;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

/** SKELETON: to be written. */
public class AlchemyCmd extends AbstractCommand {

    public AlchemyCmd() {
        super("alchemy", "server.commands.cultivation.alchemy.desc");
    }

    @Nonnull
    @Override
    protected CompletableFuture<Void> execute(@Nonnull CommandContext ctx) {
        return CompletableFuture.completedFuture(null);
    }
}
