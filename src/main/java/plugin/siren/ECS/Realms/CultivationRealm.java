package plugin.siren.ECS.Realms;

import javax.annotation.Nonnull;

/** The cultivation realms in ascending order; a component stores the ordinal. */
public enum CultivationRealm {
    MORTAL,
    BODY_TEMPERING,
    QI_CONDENSATION,
    FOUNDATION_ESTABLISHMENT,
    GOLDEN_CORE_FORMATION,
    SOUL_FORMATION,
    NASCENT_SOUL,
    DIVINE_TRANSFORMATION;

    /** The realm at this ordinal, clamped into range so a stale stored value never throws. */
    @Nonnull
    public static CultivationRealm get(int ordinal) {
        var realms = values();
        return realms[Math.max(0, Math.min(realms.length - 1, ordinal))];
    }

    @Nonnull public String getTranslationKey() { return "server.cultivation.realm." + name().toLowerCase(java.util.Locale.ROOT); }
}
