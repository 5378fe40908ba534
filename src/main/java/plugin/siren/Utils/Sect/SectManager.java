package plugin.siren.Utils.Sect;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import plugin.siren.Utils.ChunkGeometry.ChunkPos;

/** The sects of this session, held in memory. */
public final class SectManager {

    /** Sects by lower-case name: names compare case-insensitively. */
    private static final Map<String, Sect> SECTS = new ConcurrentHashMap<>();

    /** Moves the member into the named sect, founding it when new. */
    public static Sect join(UUID member, String name) {
        SECTS.values().forEach(sect -> sect.members.remove(member));
        Sect sect = SECTS.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> new Sect(name));
        sect.members.add(member);
        return sect;
    }

    @Nullable
    public static Sect getSectHolding(String world, int chunkX, int chunkZ) {
        var chunk = new ChunkPos(world, chunkX, chunkZ);
        return find(sect -> sect.claims.contains(chunk));
    }

    @Nullable public static Sect getSectOf(UUID member) { return find(sect -> sect.members.contains(member)); }

    private static Sect find(Predicate<Sect> test) { return SECTS.values().stream().filter(test).findFirst().orElse(null); }
}
