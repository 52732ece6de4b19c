// Stand-in for Fabric Loader's client launcher (KnotClient) and for Minecraft's game loop: loads
// the mod the way Fabric does, from fabric.mod.json with its mixins, then runs the game from typed commands, one a
// line, until the input ends. See the README for the commands.
package net.fabricmc.loader.impl.launch.knot;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

public final class KnotClient {
    private static final Map<String, Integer> KEYS = Map.ofEntries(
            Map.entry("w", GLFW.GLFW_KEY_W), Map.entry("a", GLFW.GLFW_KEY_A),
            Map.entry("s", GLFW.GLFW_KEY_S), Map.entry("d", GLFW.GLFW_KEY_D),
            Map.entry("c", GLFW.GLFW_KEY_C), Map.entry("f1", GLFW.GLFW_KEY_F1),
            Map.entry("f3", GLFW.GLFW_KEY_F3), Map.entry("f6", GLFW.GLFW_KEY_F6),
            Map.entry("right_shift", GLFW.GLFW_KEY_RIGHT_SHIFT), Map.entry("escape", GLFW.GLFW_KEY_ESCAPE));
    private static final Map<String, class_1304> SLOTS = Map.of(
            "head", class_1304.field_6169, "chest", class_1304.field_6174, "legs", class_1304.field_6172,
            "feet", class_1304.field_6166, "mainhand", class_1304.field_6173);
    private static final class_9779 TICK_COUNTER = new class_9779() { };

    private final class_310 client;
    private class_332 lastFrame;

    private KnotClient(class_310 client) {
        this.client = client;
    }

    /**
     * Only --gameDir is read, and then lines from standard input drive the game. Fabric's
     * KnotClient.main instead hands its arguments on and launches Minecraft.
     */
    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of("");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        KnotClient game = start(gameDir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.run(line);
        }
    }

    /** Starts a new game in gameDir: reads fabric.mod.json, creates the client, runs each client entrypoint. */
    public static KnotClient start(Path gameDir) throws IOException {
        // Clears key bindings and listeners so a second start in one JVM begins empty. Fabric's
        // loader starts once per process and has no such reset.
        FabricLoaderImpl.INSTANCE.setGameDir(gameDir);
        class_304.clearAll();
        HudRenderCallback.EVENT.clear();
        ClientTickEvents.END_CLIENT_TICK.clear();

        JsonObject mod = readJson("fabric.mod.json");
        Mixins.apply(mod);
        KnotClient game = new KnotClient(new class_310());
        // Only client entrypoints run, each a plain class name built with its no-argument
        // constructor. Fabric also runs main entrypoints first and accepts method references and
        // language adapters.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) newInstance(entrypoint.getAsString())).onInitializeClient();
        }
        return game;
    }

    static JsonObject readJson(String resource) throws IOException {
        InputStream stream = KnotClient.class.getClassLoader().getResourceAsStream(resource);
        if (stream == null) {
            throw new IOException(resource + " is not on the classpath");
        }
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }

    /** Runs one command line; a bad line prints a one-line error. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty()) {
            return;
        }
        try {
            execute(words[0], Arrays.asList(words).subList(1, words.length));
        } catch (RuntimeException | IOException e) {
            System.out.println("error: " + words[0] + ": " + e.getMessage());
        }
    }

    private void execute(String command, List<String> args) throws IOException {
        switch (command) {
            case "join" -> client.join(args.isEmpty() ? null : args.get(0));
            case "leave" -> client.leave();
            case "pos" -> player().setPosition(number(args, 0), number(args, 1), number(args, 2),
                    args.size() > 3 ? (float) number(args, 3) : player().method_36454());
            case "biome" -> world().setBiome(arg(args, 0));
            case "ping" -> client.method_1562().addPlayer(player().method_5667()).setLatency(integer(args, 0));
            case "effect" -> effect(args);
            case "armor" -> armor(args);
            case "attack" -> attack(number(args, 0));
            case "key" -> key(keyCode(arg(args, 0)), pressed(arg(args, 1)));
            case "move" -> client.mouse.moveTo(number(args, 0), number(args, 1));
            case "mouse" -> client.mouse.method_1601(0L, button(arg(args, 0)),
                    pressed(arg(args, 1)) ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
            // Ticks happen only when commanded, unlike Minecraft's steady 20 a second, and wait
            // sleeps with no ticks or frames in between.
            case "tick" -> repeat(args, this::tick);
            case "frame" -> repeat(args, this::frame);
            case "wait" -> sleep(integer(args, 0));
            case "text" -> lastFrame().texts().forEach(System.out::println);
            case "shot" -> ImageIO.write(lastFrame().image(), "png", Path.of(arg(args, 0)).toFile());
            case "fov" -> System.out.println(String.format(Locale.ROOT, "fov %.2f",
                    client.gameRenderer.method_3196(new class_4184(), 1.0f, true)));
            case "screen" -> System.out.println(client.field_1755 == null ? "none"
                    : client.field_1755.getClass().getSimpleName());
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private void tick() {
        if (client.field_1724 != null) {
            client.field_1724.tickEffects();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** One frame: the HUD while in a world, then the open screen at the cursor. */
    private void frame() {
        class_332 context = new class_332(class_310.GUI_WIDTH, class_310.GUI_HEIGHT);
        boolean inWorld = client.field_1724 != null && client.field_1687 != null;
        // In a world this draws a flat fill, not a rendered world, before the HUD callbacks run.
        context.method_25294(0, 0, class_310.GUI_WIDTH, class_310.GUI_HEIGHT, inWorld ? 0xFF5E7F4A : 0xFF1E1E22);
        if (inWorld) {
            HudRenderCallback.EVENT.invoker().onHudRender(context, TICK_COUNTER);
        }
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, client.mouse.x(), client.mouse.y(), 1.0f);
        }
        client.frameDrawn();
        lastFrame = context;
    }

    private class_332 lastFrame() {
        if (lastFrame == null) {
            throw new IllegalStateException("no frame drawn yet");
        }
        return lastFrame;
    }

    private void key(int code, boolean down) {
        if (down && client.field_1755 != null) {
            client.field_1755.method_25404(code, 0, 0);
            return;
        }
        if (down && code == GLFW.GLFW_KEY_F1) {
            client.field_1690.field_1842 = !client.field_1690.field_1842;
        } else if (down && code == GLFW.GLFW_KEY_F3) {
            client.method_53526().toggle();
        }
        class_304.setKeyPressed(class_3675.class_307.field_1668, code, down);
    }

    private void effect(List<String> args) {
        String ticks = arg(args, 1);
        int color = Integer.parseInt(arg(args, 2), 16);
        String name = String.join(" ", args.subList(3, Math.max(3, args.size())));
        if (name.isEmpty()) {
            throw new IllegalArgumentException("missing NAME");
        }
        class_6880<class_1291> type = new class_6880.class_6883<>(name.toLowerCase(Locale.ROOT).replace(' ', '_'),
                new class_1291(name, color));
        player().addEffect(new class_1293(type, ticks.equals("inf") ? -1 : Integer.parseInt(ticks), integer(args, 0)));
    }

    private void armor(List<String> args) {
        class_1304 slot = SLOTS.get(arg(args, 0));
        if (slot == null) {
            throw new IllegalArgumentException("slot is one of head, chest, legs, feet, mainhand");
        }
        player().equip(slot, new class_1799(integer(args, 1), integer(args, 2)));
    }

    /** Attacks an entity standing straight ahead on the x axis, distance blocks from the eyes. */
    private void attack(double distance) {
        class_746 player = player();
        class_243 eye = player.method_33571();
        class_1297 target = new class_1297() { };
        target.setPosition(eye.field_1352 + distance + 0.3, eye.field_1351 - 0.9, eye.field_1350, 0f);
        client.interactionManager.method_2918(player, target);
    }

    private class_746 player() {
        if (client.field_1724 == null) {
            throw new IllegalStateException("not in a world (join first)");
        }
        return client.field_1724;
    }

    private class_638 world() {
        player();
        return client.field_1687;
    }

    private static void repeat(List<String> args, Runnable step) {
        int times = args.isEmpty() ? 1 : integer(args, 0);
        for (int i = 0; i < times; i++) {
            step.run();
        }
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static int keyCode(String name) {
        Integer code = KEYS.get(name.toLowerCase(Locale.ROOT));
        return code != null ? code : Integer.parseInt(name);
    }

    private static int button(String name) {
        return switch (name) {
            case "left" -> GLFW.GLFW_MOUSE_BUTTON_LEFT;
            case "right" -> GLFW.GLFW_MOUSE_BUTTON_RIGHT;
            default -> throw new IllegalArgumentException("button is left or right");
        };
    }

    private static boolean pressed(String state) {
        return switch (state) {
            case "down" -> true;
            case "up" -> false;
            default -> throw new IllegalArgumentException("state is down or up");
        };
    }

    private static String arg(List<String> args, int index) {
        if (index >= args.size()) {
            throw new IllegalArgumentException("missing argument " + (index + 1));
        }
        return args.get(index);
    }

    private static double number(List<String> args, int index) {
        return Double.parseDouble(arg(args, index));
    }

    private static int integer(List<String> args, int index) {
        return Integer.parseInt(arg(args, index));
    }
}
