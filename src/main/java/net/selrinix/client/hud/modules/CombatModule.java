/*
 * Builds up to three text rows from the CombatTracker returned by IrisClient.combatTracker(): last
 * reach, maximum reach and streak, each switched by its own config flag. rows() is rebuilt on
 * every call from isAvailable, width, height and render, so the tracker is read several times per
 * frame and the panel sizes itself to the current text. isAvailable reads IrisConfig.get() instead
 * of a passed config. The "Decimals" option sets the number format of both reach rows.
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
import net.selrinix.client.util.CombatTracker;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class CombatModule extends HudModule {

    public CombatModule() {
        super("combat", "Reach and combo", 0.88f, 0.70f);
    }

    @Override
    public boolean isEnabled(IrisConfig config) {
        return config.combat;
    }

    @Override
    public void setEnabled(IrisConfig config, boolean enabled) {
        config.combat = enabled;
    }

    @Override
    public List<ModuleOption> options() {
        // "Decimals" ranges from 0 to 3 in steps of 1 and is stored truncated to an int.
        return List.of(
                new ModuleOption.Toggle("Last hit distance", null,
                        c -> c.showReach, (c, v) -> c.showReach = v),
                new ModuleOption.Toggle("Session maximum", null,
                        c -> c.showMaxReach, (c, v) -> c.showMaxReach = v),
                new ModuleOption.Toggle("Hit streak", null,
                        c -> c.showCombo, (c, v) -> c.showCombo = v),
                new ModuleOption.Number("Decimals", null,
                        0.0, 3.0, 1.0, null, 0, c -> c.reachDecimals, (c, v) -> c.reachDecimals = (int) v.doubleValue())
        );
    }

    private record Row(String label, String value, int colour) {
    }

    private List<Row> rows(IrisConfig config) {
        List<Row> rows = new ArrayList<>(3);
        CombatTracker tracker = IrisClient.combatTracker();
        // The value is clamped to 0..3 so an out-of-range config still builds a valid pattern. For
        // example, reachDecimals 2 gives "%.2f", and 3.14159 prints as "3.14".
        String format = "%." + Math.max(0, Math.min(3, config.reachDecimals)) + "f";

        if (config.showReach) {
            double last = tracker.lastReach();
            // A value of zero or less shows a dash instead of a number. Locale.ROOT keeps a dot as
            // the decimal separator whatever the system locale.
            rows.add(new Row("REACH", last <= 0 ? "—" : String.format(Locale.ROOT, format, last) + " m", -923654));
        }
        if (config.showMaxReach) {
            double max = tracker.maxReach();
            rows.add(new Row("MAX", max <= 0 ? "—" : String.format(Locale.ROOT, format, max) + " m", -5664828));
        }
        if (config.showCombo) {
            int combo = tracker.combo();
            // A streak of five or more switches to the theme accent. For example, 4 prints "x4" in
            // the default colour and 5 prints "x5" in the accent.
            rows.add(new Row("COMBO", combo <= 0 ? "—" : "x" + combo, combo >= 5 ? Theme.accent(config) : -923654));
        }
        return rows;
    }

    @Override
    public boolean isAvailable(class_310 client) {
        // The module is available only while field_1724 is set and at least one row flag is on.
        return client.field_1724 != null && !rows(IrisConfig.get()).isEmpty();
    }

    @Override
    public int width(class_310 client, class_327 font, IrisConfig config) {
        int widest = 0;
        for (Row row : rows(config)) {
            // Each row needs its label width, a 14-pixel gap and its value width, and the widest
            // row sets the plate.
            widest = Math.max(widest, font.method_1727(row.label()) + 14 + font.method_1727(row.value()));
        }
        return widest + PAD * 2 + 2;
    }

    @Override
    public int height(class_310 client, class_327 font, IrisConfig config) {
        int lines = Math.max(1, rows(config).size());
        // Each line takes 9 pixels plus LINE_GAP, and the gap after the last line is removed. At
        // least one line is counted, so an empty list still yields a plate.
        return PAD * 2 + lines * (9 + LINE_GAP) - LINE_GAP;
    }

    @Override
    public void render(class_332 context, class_310 client, class_327 font, IrisConfig config, int x, int y) {
        int width = width(client, font, config);
        plate(context, config, x, y, width, height(client, font, config));
        int cursorY = y + PAD;
        // Labels are drawn from the left edge in a fixed colour, and values are right-aligned in
        // each row's own colour.
        for (Row row : rows(config)) {
            text(context, font, config, row.label(), x + PAD + 2, cursorY, -5664828);
            textRight(context, font, config, row.value(), x + width - PAD, cursorY, row.colour());
            cursorY += 9 + LINE_GAP;
        }
    }
}
