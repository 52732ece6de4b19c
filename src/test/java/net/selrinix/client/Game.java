package net.selrinix.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/** The game directory that tests use. */
public final class Game {
    public static final Path DIR = Path.of("target", "game");
    public static final Path CONFIG = DIR.resolve("config").resolve("iris-client.json");

    /** An empty game directory, and a config that the next get() reads from it. */
    public static void freshGameDir() throws IOException {
        if (Files.exists(DIR)) {
            try (Stream<Path> files = Files.walk(DIR)) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        FabricLoaderImpl.INSTANCE.setGameDir(DIR);
        IrisConfig.invalidate();
    }

    public static String config() throws IOException {
        return Files.readString(CONFIG);
    }
}
