package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.server.core.command.system.AbstractCommand;
import com.hypixel.hytale.server.core.command.system.CommandContext;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

/** SKELETON: to be written. */
public class AuraCmd extends AbstractCommand {

    public AuraCmd() {
        super("aura", "server.commands.cultivation.aura.desc");
    }

    @Nonnull
    @Override
    protected CompletableFuture<Void> execute(@Nonnull CommandContext ctx) {
        return CompletableFuture.completedFuture(null);
    }
}
