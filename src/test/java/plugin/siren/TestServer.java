package plugin.siren;

import com.hypixel.hytale.server.core.HytaleServer;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;

/** Starts the plug-in as a user does: the stand-in host reads manifest.json and loads it. */
public final class TestServer {

    private TestServer() {
    }

    /** Boots the host in {@code runDir}, first writing {@code configs}: pairs of config name and JSON. */
    public static HytaleServer boot(Path runDir, String... configs) throws IOException {
        Path data = runDir.resolve("mods/plugin.siren_Cultivation");
        Files.createDirectories(data);
        for (int i = 0; i < configs.length; i += 2) {
            Files.writeString(data.resolve(configs[i] + ".json"), configs[i + 1]);
        }
        return HytaleServer.boot(runDir);
    }

    /** Runs the console lines in order, then returns what {@code player} was sent while they ran. */
    public static List<String> run(HytaleServer server, String player, String... lines) {
        List<String> received = server.player(player).getReceivedMessages();
        int before = received.size();
        for (String line : lines) {
            server.console(line);
        }
        return List.copyOf(received.subList(before, received.size()));
    }
}
