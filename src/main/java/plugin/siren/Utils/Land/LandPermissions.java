package plugin.siren.Utils.Land;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** What a visitor may do on land, such as "interact". */
public record LandPermissions(Set<String> granted) {

    /** Parses a comma list; names are trimmed, blanks skipped. */
    public static LandPermissions parse(String text) {
        return new LandPermissions(Stream.of(text.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet()));
    }
}
