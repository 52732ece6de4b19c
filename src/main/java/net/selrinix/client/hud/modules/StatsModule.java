/*
 * Builds up to six label/value rows for a HUD plate: the method_47599 figure, optionally followed
 * by the 1% low from FrameStats; tab-list ping; X, Y and Z; and an optional biome name. width(),
 * height() and render() each rebuild the rows by calling rows(). IrisConfig fields decide which
 * rows appear and how they are formatted, and options() exposes those fields for editing.
 */
package net.selrinix.client.hud.modules;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.selrinix.client.IrisClient;
import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.HudModule;
import net.selrinix.client.hud.ModuleOption;
import net.selrinix.client.hud.Theme;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_640;

/**
 * FPS, plus ping, coordinates and biome.
 *
 * <p>1% low is the number that actually predicts how a fight will feel – average
 * FPS hides the stutter that makes you miss the shot. When it is on, FPS reads as
 * {@code 144 / 98}.
 *
 * <p>Ping comes from the tab-list entry.
 */
public class StatsModule extends HudModule {

    public StatsModule() {
        super("stats", "FPS, ping and coordinates", 0.004f, 0.055f);
    }

    @Override public boolean isEnabled(IrisConfig c) { return c.stats; }
    @Override public void setEnabled(IrisConfig c, boolean v) { c.stats = v; }

    @Override
    public List<ModuleOption> options() {
        // Each option reads and writes one IrisConfig field through its lambdas. The number
        // setters truncate the double they receive, so 2.9 stores 2.
        return List.of(
            new ModuleOption.Toggle("Show 1% low", "The number that predicts whether a fight will feel bad",
                c -> c.showOnePercentLow, (c, v) -> c.showOnePercentLow = v),
            new ModuleOption.Toggle("Colour by threshold", "Amber under 90 fps, red under 45",
                c -> c.colourCodeFps, (c, v) -> c.colourCodeFps = v),
            new ModuleOption.Toggle("Show biome", null,
                c -> c.showBiome, (c, v) -> c.showBiome = v),
            new ModuleOption.Number("Coordinate decimals", null, 0, 3, 1, null, 0,
                c -> c.coordinateDecimals, (c, v) -> c.coordinateDecimals = (int) (double) v),
            new ModuleOption.Number("Warn above", "Ping threshold", 40, 400, 10, " ms", 0,
                c -> c.pingWarnAbove, (c, v) -> c.pingWarnAbove = (int) (double) v));
    }

    private record Row(String label, String value, int colour) { }

    private List<Row> rows(class_310 client, IrisConfig cfg) {
        // The capacity of 6 matches the most rows this method can add: FPS, PING, X, Y, Z and
        // BIOME.
        List<Row> rows = new ArrayList<>(6);

        int fps = client.method_47599();
        String fpsText = String.valueOf(fps);
        if (cfg.showOnePercentLow) {
            int low = IrisClient.frameStats().onePercentLow();
            // The low is appended only once FrameStats reports a positive value, and it does not
            // do so until at least 20 frame times are recorded. For example, 120 and 75 read as
            // "120 / 75".
            if (low > 0) fpsText = fps + " / " + low;
        }
        // The colour is chosen from the first figure alone, never the low, with 90 and 45 as the
        // cut-offs.
        rows.add(new Row("FPS", fpsText,
            cfg.colourCodeFps ? Theme.byThreshold(fps, 90, 45, true) : -923654));

        int ping = latency(client);
        // A negative result means no connection, no player or no tab-list entry, and in that case
        // the ping row is left out.
        if (ping >= 0) {
            // The cut-offs scale with the setting: with Warn above at 120, the values passed are
            // 60 and 120.
            rows.add(new Row("PING", ping + " ms",
                Theme.byThreshold(ping, cfg.pingWarnAbove * 0.5, cfg.pingWarnAbove, false)));
        }

        // Clamping keeps the format valid even when the config holds an out-of-range value: 5
        // gives "%.3f" and -1 gives "%.0f".
        String format = "%." + Math.max(0, Math.min(3, cfg.coordinateDecimals)) + "f";
        rows.add(new Row("X", String.format(Locale.ROOT, format, client.field_1724.method_23317()), -923654));
        rows.add(new Row("Y", String.format(Locale.ROOT, format, client.field_1724.method_23318()), -923654));
        rows.add(new Row("Z", String.format(Locale.ROOT, format, client.field_1724.method_23321()), -923654));

        if (cfg.showBiome) {
            rows.add(new Row("BIOME", biome(client), -923654));
        }
        return rows;
    }

    private int latency(class_310 client) {
        if (client.method_1562() == null || client.field_1724 == null) return -1;
        class_640 entry = client.method_1562().method_2871(client.field_1724.method_5667());
        return entry == null ? -1 : entry.method_2959();
    }

    private String biome(class_310 client) {
        try {
            class_2338 pos = client.field_1724.method_24515();
            // An empty key falls back to "Unknown". Any exception thrown while resolving the
            // position or biome is caught below and gives the same result.
            return client.field_1687.method_23753(pos).method_40230()
                .map(key -> prettify(key.method_29177().method_12832()))
                .orElse("Unknown");
        } catch (Exception e) {
            return "Unknown";
        }
    }

    private static String prettify(String raw) {
        // Capitalises each underscore-separated piece, so "snowy_taiga" becomes "Snowy Taiga".
        // Doubled or edge underscores produce empty pieces, which are skipped.
        String[] parts = raw.split("_");
        StringBuilder out = new StringBuilder();
        for (String p : parts) {
            if (p.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            out.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
        }
        return out.toString();
    }

    @Override
    public int width(class_310 client, class_327 font, IrisConfig cfg) {
        int widest = 0;
        // A row needs its label width, a fixed 14-pixel gap and its value width. The widest row,
        // plus PAD on each side and the 2 pixels render() adds before labels, gives the plate
        // width.
        for (Row r : rows(client, cfg)) {
            widest = Math.max(widest,
                font.method_1727(r.label()) + 14 + font.method_1727(r.value()));
        }
        return widest + PAD * 2 + 2;
    }

    @Override
    public int height(class_310 client, class_327 font, IrisConfig cfg) {
        int lines = rows(client, cfg).size();
        // The gap falls only between rows, so it is subtracted once: five rows take five line
        // heights and four gaps, plus PAD above and below.
        return lines * (font.field_2000 + LINE_GAP) - LINE_GAP + PAD * 2;
    }

    @Override
    public void render(class_332 context, class_310 client, class_327 font,
                       IrisConfig cfg, int x, int y) {
        int width = width(client, font, cfg);
        plate(context, cfg, x, y, width, height(client, font, cfg));

        int textX = x + PAD + 2;
        int rightEdge = x + width - PAD;
        int cursorY = y + PAD;
        for (Row row : rows(client, cfg)) {
            text(context, font, cfg, row.label(), textX, cursorY, -5664828);
            textRight(context, font, cfg, row.value(), rightEdge, cursorY, row.colour());
            cursorY += font.field_2000 + LINE_GAP;
        }
    }
}
