package net.selrinix.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.fabricmc.loader.impl.launch.knot.KnotClient;

/** The mod started in the stand-in launcher, fed command lines as a person types them. */
public final class Game {
    public static final Path DIR = Path.of("target", "game");
    public static final Path CONFIG = DIR.resolve("config").resolve("iris-client.json");

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final KnotClient knot;
    /** What the start printed, the mod's log included. */
    public final String startOutput;

    public Game() throws IOException {
        freshGameDir();
        // Autoflush makes each println reach the buffer before it is read.
        PrintStream capture = new PrintStream(out, true, StandardCharsets.UTF_8);
        // Both streams go to one buffer before the launcher starts, so the start's log and any
        // command error show up in the captured text.
        System.setOut(capture);
        System.setErr(capture);
        knot = KnotClient.start(DIR);
        startOutput = out.toString(StandardCharsets.UTF_8);
    }

    /** An empty game directory, and a config that the next get() reads from it. */
    public static void freshGameDir() throws IOException {
        if (Files.exists(DIR)) {
            try (Stream<Path> files = Files.walk(DIR)) {
                // Reverse order deletes files before their folders, since a folder must be empty
                // to go. A failed delete is ignored.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        FabricLoaderImpl.INSTANCE.setGameDir(DIR);
        // Without this the next get() could return a config cached from an earlier game directory.
        IrisConfig.invalidate();
    }

    /** Runs the lines and returns what they printed. */
    public String run(String... lines) {
        // run returns only what these lines printed.
        out.reset();
        for (String line : lines) {
            knot.run(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The strings of a new frame, one a line, as "x y text". */
    public String frame() {
        return run("frame", "text");
    }

    /** Where a new frame draws label, as {x, y}. */
    public int[] find(String label) {
        for (String line : frame().split("\n")) {
            // A limit of 3 keeps labels with spaces, such as "Night Vision", whole.
            String[] parts = line.split(" ", 3);
            if (parts.length == 3 && parts[2].equals(label)) {
                return new int[] {Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
            }
        }
        throw new AssertionError(label + " is not drawn");
    }

    /** A left click at label's place, moved by dx, dy; returns what it printed. */
    public String click(String label, int dx, int dy) {
        int[] at = find(label);
        // The mouse is moved before the press so that the click lands at that point.
        return run("move " + (at[0] + dx) + " " + (at[1] + dy), "mouse left down", "mouse left up");
    }

    /** The colour of a pixel of a new frame. */
    public int pixel(int x, int y) {
        Path shot = DIR.resolve("shot.png");
        run("frame", "shot " + shot);
        try {
            return ImageIO.read(shot.toFile()).getRGB(x, y);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Changes settings as the menu does: on the live config, then saved. */
    public void set(Consumer<IrisConfig> change) {
        // The change goes to the live object first, so the next frame sees it, and then to the
        // file, which saved() and config() read.
        IrisConfig config = IrisConfig.get();
        change.accept(config);
        config.save();
    }

    public static String config() throws IOException {
        return Files.readString(CONFIG);
    }
}
