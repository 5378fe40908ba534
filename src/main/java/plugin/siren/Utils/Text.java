package plugin.siren.Utils;

import com.hypixel.hytale.server.core.Message;

import javax.annotation.Nonnull;

/** Player-facing text: every message the plug-in sends is a translation key of server.lang. */
public final class Text {

    @Nonnull public static Message of(@Nonnull String key) { return Message.translation(key); }
}
