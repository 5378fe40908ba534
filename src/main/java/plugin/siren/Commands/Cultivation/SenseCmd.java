/*
 * Finds the open Secret Realm in the sender's world whose chunk centre is nearest by
 * distanceSquared, then reports the horizontal distance in whole blocks and one of eight compass
 * directions.
 */
package plugin.siren.Commands.Cultivation;

import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;

import java.util.Comparator;

import plugin.siren.Utils.ChunkGeometry;
import plugin.siren.Utils.CultivationMarkers;
import plugin.siren.Utils.Realm.SecretRealmManager;

/** {@code sense}: distance and direction of the nearest open Secret Realm in the sender's world. */
public class SenseCmd extends CultivatorSubCmd {

    public SenseCmd() {
        super("sense", null, (arg, player, cc) -> {
            var pos = get(player, TransformComponent.getComponentType()).getPosition();
            var world = ChunkGeometry.chunkOf(player).world();
            var site = SecretRealmManager.allOpen().stream().filter(s -> s.getWorld().equals(world))
                    .map(s -> CultivationMarkers.centreOf(s.getChunkX(), s.getChunkZ()).getPosition())
                    .min(Comparator.comparingDouble(pos::distanceSquared)).orElse(null);
            // No open site in this world gives sense.none.
            if (site == null) return text("sense.none");
            double dx = site.x - pos.x, dz = site.z - pos.z;
            // Eight compass points clockwise from north (-z); east is +x.
            int point = Math.floorMod(Math.round((float) Math.toDegrees(Math.atan2(dx, -dz)) / 45f), 8);
            return text("sense.found", "blocks", (int) Math.hypot(dx, dz), "direction", text("sense.dir." + point));
        });
    }
}
