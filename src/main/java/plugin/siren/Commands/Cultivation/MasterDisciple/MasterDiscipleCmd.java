package plugin.siren.Commands.Cultivation.MasterDisciple;

import com.hypixel.hytale.server.core.command.system.AbstractCommand;
import com.hypixel.hytale.server.core.command.system.CommandContext;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

/** SKELETON: to be written. */
public class MasterDiscipleCmd extends AbstractCommand {

    public MasterDiscipleCmd() {
        super("masterdisciple", "server.commands.cultivation.masterdisciple.desc");
    }

    @Nonnull
    @Override
    protected CompletableFuture<Void> execute(@Nonnull CommandContext ctx) {
        return CompletableFuture.completedFuture(null);
    }
}
