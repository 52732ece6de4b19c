package net.selrinix.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Persisted HUD settings, kept in a single JSON file in the config directory.
 */
public final class IrisConfig {
    /**
     * Fields are written in declaration order with pretty printing, so the file stays readable for
     * hand edits that the live reload picks up.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** How often to check whether the file changed on disk, so edits apply live. */
    private static final long RELOAD_INTERVAL_MS = 1_000L;

    public boolean tag = true;
    public boolean stats = true;
    public boolean compass = true;
    public boolean keys = true;
    public boolean potions = true;
    public boolean armor = true;

    /** Session info: world clock, session length, system memory and server. */
    public boolean session = false;

    /** Combat-only readouts: last reach, reach streak, max reach and the zoom lens. */
    public boolean combat = false;

    public float scale = 1.0F;
    /** Background opacity, 10 to 100 percent. */
    public int opacity = 62;
    public boolean shadow = true;

    /** Hide the HUD while F1 hides vanilla GUI. */
    public boolean hideWithF1 = true;

    /** Blur the world behind the menu, like vanilla menus do. */
    public boolean menuBlur = false;

    /** Accent colour as a hue. */
    public int accentHue = 274;

    /** 1% low frame-rate metric. */
    public boolean showOnePercentLow = true;

    /** Tint the FPS figure by performance value. */
    public boolean colourCodeFps = true;

    /** Ping threshold for the warning colour, in milliseconds. */
    public int pingWarnAbove = 120;

    /** Highlight armor pieces under this percentage durability. */
    public int armorWarnBelow = 25;

    /** Decimal places shown for coordinates. */
    public int coordinateDecimals = 1;

    /** Current biome beneath the coordinates. */
    public boolean showBiome = true;

    /** Session module: world clock, session age, system memory and server. */
    public boolean showClock = true;
    public boolean clock24Hour = true;
    public boolean showSessionLength = true;
    public boolean showMemory = true;
    public boolean showServer = true;

    /** Combat module: reach distance with a streak counter and record. */
    public boolean showReach = true;
    public boolean showMaxReach = true;
    public boolean showCombo = true;
    public int reachDecimals = 2;

    /** Hold-to-zoom lens. */
    public boolean zoom = true;
    public float zoomFactor = 4f;
    public boolean zoomSmooth = true;

    /**
     * Saved HUD module positions: moduleId to {x, y}. Absent entries fall back
     * to the module's default placement.
     */
    public Map<String, float[]> positions = new LinkedHashMap<>();

    /** The saved position for a module, or its default when none is saved. */
    public float[] positionFor(String id, float defaultX, float defaultY) {
        // A hand-edited file can set positions to null, so both readers and writers guard against
        // that.
        float[] stored = positions == null ? null : positions.get(id);
        if (stored != null && stored.length >= 2) {
            return stored;
        }
        return new float[] { defaultX, defaultY };
    }

    /** Save a position for a module. */
    public void setPosition(String id, float x, float y) {
        if (positions == null) {
            positions = new LinkedHashMap<>();
        }
        positions.put(id, new float[] { x, y });
    }

    public void clearPositions() {
        if (positions != null) {
            positions.clear();
        }
    }

    private static IrisConfig instance;
    private static Path path;
    /**
     * -1 never matches a real modification time, so the first reload check after invalidate()
     * always re-reads the file.
     */
    private static long lastModified = -1L;
    private static long lastCheck = 0L;

    private IrisConfig() {}

    private static Path path() {
        if (path == null) {
            path = FabricLoader.getInstance().getConfigDir().resolve("iris-client.json");
        }
        return path;
    }

    /**
     * Returns the shared instance and re-reads the file at most once per RELOAD_INTERVAL_MS, and
     * only when its modification time differs from the one recorded at the last load or save.
     * Callers should fetch it again each frame rather than hold on to it, because a reload
     * replaces the object, and edits made to an old reference are lost unless saved first.
     */
    public static IrisConfig get() {
        long now = System.currentTimeMillis();
        if (instance == null) {
            instance = load();
            lastCheck = now;
            return instance;
        }

        // Throttle disk checks to once per second.
        if (now - lastCheck < RELOAD_INTERVAL_MS) {
            return instance;
        }
        lastCheck = now;

        // Live reload: if the file changed externally, silently re-read it.
        try {
            Path p = path();
            // A deleted file does not reset settings. The in-memory copy is kept until the next
            // save writes it back.
            if (Files.exists(p)) {
                long modified = Files.getLastModifiedTime(p).toMillis();
                if (modified != lastModified) {
                    instance = load();
                }
            }
        } catch (IOException ignored) {
            // Keep the current in-memory config if the filesystem is odd.
        }
        return instance;
    }

    /**
     * Any read or parse failure, or a file that parses to null such as an empty file, falls back
     * to defaults and overwrites the file with them. A malformed hand edit is therefore replaced
     * rather than kept. Fields missing from the JSON keep their declared defaults.
     */
    private static IrisConfig load() {
        Path p = path();
        try {
            if (Files.exists(p)) {
                lastModified = Files.getLastModifiedTime(p).toMillis();
                String json = Files.readString(p);
                IrisConfig loaded = GSON.fromJson(json, IrisConfig.class);
                if (loaded != null) {
                    return loaded;
                }
            }
        } catch (Exception e) {
            IrisClient.LOGGER.warn("Could not read iris-client.json, using defaults: {}", e.getMessage());
        }
        IrisConfig fresh = new IrisConfig();
        fresh.save();
        return fresh;
    }

    /**
     * Writes through failures by logging only, so a save that fails leaves memory and disk out of
     * step until the next successful write.
     */
    public void save() {
        try {
            Path p = path();
            Files.createDirectories(p.getParent());
            Files.writeString(p, GSON.toJson(this));
            // Record our own write so the change does not trigger a self-reload.
            lastModified = Files.getLastModifiedTime(p).toMillis();
        } catch (IOException e) {
            IrisClient.LOGGER.warn("Could not write iris-client.json: {}", e.getMessage());
        }
    }

    /** Drop the cached instance so the next {@link #get()} reloads from disk. */
    public static void invalidate() {
        instance = null;
        lastModified = -1L;
    }
}
