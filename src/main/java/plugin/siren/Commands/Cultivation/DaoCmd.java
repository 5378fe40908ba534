/*
 * Upper-cases the argument and sorts it into unknown, held or added, adding only in the last case
 * so a path is never stored twice.
 */
package plugin.siren.Commands.Cultivation;

import java.util.List;
import java.util.Locale;

/** {@code dao <element>}: takes up one of the six element paths. */
public class DaoCmd extends CultivatorSubCmd {

    public DaoCmd() {
        super("dao", "element", (arg, player, cc) -> {
            // Locale.ROOT keeps this independent of the server locale, so "fire" becomes FIRE.
            var element = arg.toUpperCase(Locale.ROOT);
            var result = !List.of("METAL", "WOOD", "WATER", "FIRE", "EARTH", "LIGHTNING").contains(element)
                    ? "unknown" : cc.getPaths().contains(element) ? "held" : "added";
            if (result.equals("added")) cc.getPaths().add(element);
            return text("dao." + result).param("element", element);
        });
    }
}
