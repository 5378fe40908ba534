package plugin.siren.Utils.Sect;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import plugin.siren.Utils.ChunkGeometry.ChunkPos;

/** A sect: its name, its members and the chunks it has claimed. */
public class Sect {

    private final String name;
    final Set<UUID> members = ConcurrentHashMap.newKeySet();
    final Set<ChunkPos> claims = ConcurrentHashMap.newKeySet();

    Sect(String name) { this.name = name; }

    public String getName() { return name; }
    public void claim(ChunkPos chunk) { claims.add(chunk); }
}
