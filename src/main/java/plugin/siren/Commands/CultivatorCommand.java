package plugin.siren.Commands;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.command.system.AbstractCommand;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

import plugin.siren.ECS.Components.CultivationComponent;

/** A command a cultivator runs on themselves, on their world; it needs {@code cultivation.<name>}, held by every player. */
public abstract class CultivatorCommand extends AbstractCommand {

    protected CultivatorCommand(@Nonnull String name, @Nonnull String descriptionKey) {
        super(name, descriptionKey);
        requirePermission("cultivation." + name);
        setPermissionGroups("hytale:None");
    }

    @Nonnull
    @Override
    protected final CompletableFuture<Void> execute(@Nonnull CommandContext ctx) {
        // Console and other senders have no components to act on, so they get no reply.
        Ref<EntityStore> ref = ctx.isPlayer() ? ctx.senderAsPlayerRef() : null;
        if (ref == null || !ref.isValid()) return CompletableFuture.completedFuture(null);
        Store<EntityStore> store = ref.getStore();
        return CompletableFuture.runAsync(() -> {
            PlayerRef player = store.getComponent(ref, PlayerRef.getComponentType());
            CultivationComponent cc = store.getComponent(ref, CultivationComponent.getComponentType());
            // Components can be gone by the time the task runs, so a missing one ends silently.
            if (player != null && player.isValid() && cc != null) run(ctx, store, ref, player, cc);
        }, store.getExternalData().getWorld());
    }

    /** The command's work, on the world thread, with the sender's components. */
    protected abstract void run(@Nonnull CommandContext ctx, @Nonnull Store<EntityStore> store,
            @Nonnull Ref<EntityStore> ref, @Nonnull PlayerRef player, @Nonnull CultivationComponent cc);
}
