package plugin.siren.Commands.Cultivation.Store;

import com.hypixel.hytale.server.core.command.system.AbstractCommand;
import com.hypixel.hytale.server.core.command.system.CommandContext;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

/** SKELETON: to be written. */
public class StoreCmd extends AbstractCommand {

    public StoreCmd() {
        super("store", "server.commands.cultivation.store.desc");
    }

    @Nonnull
    @Override
    protected CompletableFuture<Void> execute(@Nonnull CommandContext ctx) {
        return CompletableFuture.completedFuture(null);
    }
}
