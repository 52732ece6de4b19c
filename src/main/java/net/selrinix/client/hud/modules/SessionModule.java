/*
 * Shows up to four label/value rows, each switched by a config flag: wall-clock time, time since
 * SESSION_START, JVM heap use against its maximum, and a server name from serverName().
 * isAvailable, width, height and render each rebuild rows(), so values such as the clock are read
 * fresh on each call and the panel resizes to the current text. isAvailable reads IrisConfig.get()
 * instead of a passed config.
 */
package net.selrinix.client.hud.modules;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.HudModule;
import net.selrinix.client.hud.ModuleOption;
import net.selrinix.client.hud.Theme;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_642;

public class SessionModule extends HudModule {

    private static final DateTimeFormatter CLOCK_24 = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * A 12-hour pattern with an AM/PM marker, formatted in the default locale.
     */
    private static final DateTimeFormatter CLOCK_12 = DateTimeFormatter.ofPattern("hh:mm a");
    /**
     * Set once when the class is initialised, so session length counts from that moment and not
     * from each constructor call.
     */
    private static final long SESSION_START = System.currentTimeMillis();

    public SessionModule() {
        super("session", "Clock, memory and server", 0.004f, 0.72f);
    }

    @Override
    public boolean isEnabled(IrisConfig config) {
        return config.session;
    }

    @Override
    public void setEnabled(IrisConfig config, boolean enabled) {
        config.session = enabled;
    }

    @Override
    public List<ModuleOption> options() {
        return List.of(
                new ModuleOption.Toggle("Clock", null,
                        c -> c.showClock, (c, v) -> c.showClock = v),
                new ModuleOption.Toggle("24-hour clock", null,
                        c -> c.clock24Hour, (c, v) -> c.clock24Hour = v),
                new ModuleOption.Toggle("Session length", null,
                        c -> c.showSessionLength, (c, v) -> c.showSessionLength = v),
                new ModuleOption.Toggle("Memory use", null,
                        c -> c.showMemory, (c, v) -> c.showMemory = v),
                new ModuleOption.Toggle("Server address", null,
                        c -> c.showServer, (c, v) -> c.showServer = v)
        );
    }

    private record Row(String label, String value, int colour) {
    }

    private List<Row> rows(class_310 client, IrisConfig config) {
        List<Row> rows = new ArrayList<>(4);

        if (config.showClock) {
            rows.add(new Row("TIME", LocalTime.now().format(config.clock24Hour ? CLOCK_24 : CLOCK_12), -923654));
        }
        if (config.showSessionLength) {
            long seconds = (System.currentTimeMillis() - SESSION_START) / 1000;
            // Shows hours:minutes and drops the seconds. For example, 3725 seconds gives 1 hour
            // and 2 minutes, printed as "1:02".
            rows.add(new Row("PLAYED", String.format("%d:%02d", seconds / 3600, seconds % 3600 / 60), -923654));
        }
        if (config.showMemory) {
            Runtime runtime = Runtime.getRuntime();
            long max = runtime.maxMemory();
            // Heap currently in use is the total allocated minus the part still free.
            long used = runtime.totalMemory() - runtime.freeMemory();
            // The guard avoids dividing by zero when maxMemory reports nothing usable. Integer
            // division truncates, so 3 GB of 4 gives 75.
            int percent = max > 0 ? (int) (used * 100 / max) : 0;
            // Dividing by 2^30 gives binary gigabytes, printed with one decimal.
            rows.add(new Row("MEM", String.format("%.1f / %.1f GB", used / 1073741824f, max / 1073741824f),
                    Theme.byThreshold(percent, 75.0, 90.0, false)));
        }
        if (config.showServer) {
            rows.add(new Row("SERVER", serverName(client), -923654));
        }
        return rows;
    }

    private String serverName(class_310 client) {
        // Singleplayer is checked first, so method_1558 is consulted only otherwise.
        if (client.method_1542()) {
            return "Singleplayer";
        }
        class_642 info = client.method_1558();
        if (info == null || info.field_3761 == null) {
            return "Unknown";
        }
        // Strips ":25565" only when it ends the address, so "host:25565" becomes "host" and any
        // other port is kept.
        return info.field_3761.replaceFirst(":25565$", "");
    }

    @Override
    public boolean isAvailable(class_310 client) {
        // The module is available only while field_1724 is set and at least one row flag is on.
        return client.field_1724 != null && !rows(client, IrisConfig.get()).isEmpty();
    }

    @Override
    public int width(class_310 client, class_327 font, IrisConfig config) {
        int widest = 0;
        for (Row row : rows(client, config)) {
            // The widest label, plus a 14-pixel gap, plus its value sets the plate width.
            widest = Math.max(widest, font.method_1727(row.label()) + 14 + font.method_1727(row.value()));
        }
        return widest + PAD * 2 + 2;
    }

    @Override
    public int height(class_310 client, class_327 font, IrisConfig config) {
        int lines = Math.max(1, rows(client, config).size());
        // Each line takes 9 pixels plus LINE_GAP, with the last gap removed and at least one line
        // counted.
        return PAD * 2 + lines * (9 + LINE_GAP) - LINE_GAP;
    }

    @Override
    public void render(class_332 context, class_310 client, class_327 font, IrisConfig config, int x, int y) {
        int width = width(client, font, config);
        plate(context, config, x, y, width, height(client, font, config));
        int cursorY = y + PAD;
        for (Row row : rows(client, config)) {
            // Labels are drawn from the left in a fixed colour, and values are right-aligned in
            // each row's colour.
            text(context, font, config, row.label(), x + PAD + 2, cursorY, -5664828);
            textRight(context, font, config, row.value(), x + width - PAD, cursorY, row.colour());
            cursorY += 9 + LINE_GAP;
        }
    }
}
