/*
 * Runs its checks in order: binding, enabled, realm, each required path, cooldown, then Qi; the
 * first failure replies and changes nothing. Only after every check passes are the Qi spent and
 * the ready time stored, and then the technique's action runs.
 */
package plugin.siren.Commands.Cultivation;

import plugin.siren.ECS.Realms.CultivationRealm;
import plugin.siren.ECS.Technique.Technique;
import plugin.siren.ECS.Technique.TechniqueContext;

/** {@code technique}: casts the bound technique if its rule allows, spending Qi and starting that technique's cooldown. */
public class TechniqueCmd extends CultivatorSubCmd {

    public TechniqueCmd() {
        super("technique", null, (arg, player, cc) -> {
            var t = Technique.get(cc.getTechnique());
            if (t == null) return text("technique.unbound");
            var rule = t.rule();
            if (!rule.enabled()) return text("technique.disabled");
            // The rule's realm string must be an enum constant name; valueOf throws on anything
            // else.
            var realm = CultivationRealm.valueOf(rule.realm());
            if (cc.getRealm().compareTo(realm) < 0) return text("technique.realm", "realm", realm);
            // The paths string is comma separated, e.g. "FIRE,WOOD" requires both paths.
            for (var path : rule.paths().split(",")) {
                if (!cc.getPaths().contains(path)) return text("technique.path").param("path", path);
            }
            long now = System.currentTimeMillis(), wait = cc.getTechniqueReadyAtMillis().getOrDefault(t.id(), 0L) - now;
            // Rounded up, so the last part of a second still reads 1.
            if (wait > 0) return text("technique.cooldown", "seconds", (wait + 999) / 1000);
            if (cc.getQi() < rule.qiCost()) return text("technique.qi", "cost", Math.round(rule.qiCost()));
            cc.setQi(cc.getQi() - rule.qiCost());
            // Cooldown seconds are scaled to milliseconds and truncated, e.g. 2.5 s stores now +
            // 2500.
            cc.getTechniqueReadyAtMillis().put(t.id(), now + (long) (rule.cooldownSeconds() * 1000));
            var ref = player.getReference();
            t.action().accept(new TechniqueContext(ref.getStore(), ref, player, cc.getRealm().ordinal(), rule));
            // Returns null, so the command itself sends no reply after a cast.
            return null;
        });
    }
}
