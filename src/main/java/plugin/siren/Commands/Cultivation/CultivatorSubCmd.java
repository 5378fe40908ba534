package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.AbstractCommand;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.Comparator;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.Utils.CultivationManager;
import plugin.siren.Utils.Text;

/** A command a cultivator runs on themselves: one optional word argument, an action and its reply. */
public class CultivatorSubCmd extends AbstractCommand {

    /** The action; {@code arg} is null without an argument. */
    public interface Action {
        @Nullable
        Message run(String arg, PlayerRef player, CultivationComponent cc);
    }

    /** Who prevails: the higher realm, then level, then Qi. */
    protected static final Comparator<CultivationComponent> POWER = Comparator.comparing(CultivationComponent::getRealm)
            .thenComparingInt(CultivationComponent::getLevel).thenComparingDouble(CultivationComponent::getQi);
    private static final String KEY = "server.commands.cultivation.";
    private final RequiredArg<String> arg;
    private final Action action;

    public CultivatorSubCmd(String name, @Nullable String argName, Action action) { this(name, KEY + name, argName, action); }

    /** Texts {@code key.desc} and {@code key.arg}; node {@code cultivation.<name>}, which every player holds. */
    protected CultivatorSubCmd(String name, String key, @Nullable String argName, Action action) {
        super(name, key + ".desc");
        requirePermission("cultivation." + name);
        setPermissionGroups("hytale:None");
        arg = argName == null ? null : withRequiredArg(argName, key + ".arg", ArgTypes.STRING);
        this.action = action;
    }

    public CultivatorSubCmd admin() {
        requirePermission("cultivation.admin");
        setPermissionGroups();
        return this;
    }

    @Nonnull
    @Override
    protected final CompletableFuture<Void> execute(@Nonnull CommandContext ctx) {
        // Console and other senders have no components to act on, so they get no reply.
        var ref = ctx.isPlayer() ? ctx.senderAsPlayerRef() : null;
        if (ref == null || !ref.isValid()) return CompletableFuture.completedFuture(null);
        var store = ref.getStore();
        return CompletableFuture.runAsync(() -> {
            var player = store.getComponent(ref, PlayerRef.getComponentType());
            var cc = store.getComponent(ref, CultivationComponent.getComponentType());
            // Components can be gone by the time the task runs, so a missing one ends silently.
            if (player == null || !player.isValid() || cc == null) return;
            var reply = action.run(arg == null ? null : arg.get(ctx), player, cc);
            if (reply != null) player.sendMessage(reply);
        }, store.getExternalData().getWorld());
    }

    /** Text {@code key} with name, value params: messages, realms and on/off flags as texts, else strings ("-" if empty). */
    protected static Message text(String key, Object... params) {
        var text = Text.of(KEY + key);
        for (int i = 0; i < params.length; i += 2) {
            Object v = params[i + 1];
            String s = String.valueOf(v);
            text.param((String) params[i], v instanceof Message m ? m : v instanceof CultivationRealm r ? Text.of(r.getTranslationKey())
                    : v instanceof Boolean on ? Text.of(KEY + (on ? "on" : "off")) : Message.raw(s.isEmpty() ? "-" : s));
        }
        return text;
    }

    /** {@link #text} with the cultivator's realm, level and Qi added. */
    protected static Message status(String key, CultivationComponent cc, Object... params) {
        return text(key, params).param("realm", Text.of(cc.getRealm().getTranslationKey())).param("level", "" + cc.getLevel())
                .param("qi", "" + cc.getQi());
    }

    /** The online player so named, or null once the sender is told nobody matches. */
    @Nullable
    protected static PlayerRef find(PlayerRef sender, String name) {
        var other = CultivationManager.onlinePlayer(name);
        if (other == null) sender.sendMessage(text("unknownPlayer", "name", name));
        return other;
    }

    /** Sets a name the sender holds (partner, master) to the online player so named. */
    @Nullable
    protected static Message choose(PlayerRef sender, String name, String key, Consumer<String> setter) {
        var other = find(sender, name);
        if (other == null) return null;
        setter.accept(other.getUsername());
        return text(key, "name", other.getUsername());
    }

    @Nullable
    protected static <T> T get(PlayerRef player, ComponentType<EntityStore, T> type) {
        var ref = player.getReference();
        return ref.getStore().getComponent(ref, type);
    }

    @Nullable
    protected static CultivationComponent cultivation(PlayerRef player) { return get(player, CultivationComponent.getComponentType()); }
}
