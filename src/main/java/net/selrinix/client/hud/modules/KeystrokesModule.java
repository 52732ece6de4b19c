/*
 * Draws a fixed-size key grid: one key above a row of three, two wider keys below them, and a
 * click-rate line from IrisClient.clickTracker(). Each key's pressed state comes from method_1434
 * on a binding in client.field_1690, and that state switches the key's fill, border, text colour
 * and shadow. The layout is centred on the plate's middle column, and cursorY advances one key
 * plus GAP per row in the same order height() adds them up. options() edits zoom fields in the
 * shared config, which render does not read.
 */
package net.selrinix.client.hud.modules;

import java.util.List;

import net.selrinix.client.IrisClient;
import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.HudModule;
import net.selrinix.client.hud.ModuleOption;
import net.selrinix.client.hud.Theme;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class KeystrokesModule extends HudModule {

    private static final int KEY = 16;
    /**
     * Two wide keys and one gap measure 26 * 2 + 2 = 54 pixels.
     */
    private static final int WIDE = 26;
    private static final int GAP = 2;

    public KeystrokesModule() {
        super("keys", "Keystrokes and CPS", 0.9f, 0.006f);
    }

    @Override
    public boolean isEnabled(IrisConfig config) {
        return config.keys;
    }

    @Override
    public void setEnabled(IrisConfig config, boolean enabled) {
        config.keys = enabled;
    }

    @Override
    public List<ModuleOption> options() {
        return List.of(
                new ModuleOption.Toggle("Zoom key", "Hold C to zoom in",
                        c -> c.zoom, (c, v) -> c.zoom = v),
                new ModuleOption.Number("Zoom strength", null,
                        1.5, 10.0, 0.5, "×", 1, c -> c.zoomFactor, (c, v) -> c.zoomFactor = (float) v.doubleValue()),
                new ModuleOption.Toggle("Smooth zoom", "Ease the field of view instead of snapping",
                        c -> c.zoomSmooth, (c, v) -> c.zoomSmooth = v)
        );
    }

    /**
     * Three keys and two gaps measure 16 * 3 + 2 * 2 = 52 pixels.
     */
    private int blockWidth() {
        return KEY * 3 + GAP * 2;
    }

    @Override
    public int width(class_310 client, class_327 font, IrisConfig config) {
        // The 54-pixel mouse row is wider than the 52-pixel key block, so the width comes out as
        // PAD * 2 + 54.
        return PAD * 2 + Math.max(blockWidth(), 54);
    }

    @Override
    public int height(class_310 client, class_327 font, IrisConfig config) {
        // Three 16-pixel rows, each followed by a gap, plus a 9-pixel text line: 48 + 6 + 9 = 63
        // pixels inside the padding.
        return PAD * 2 + KEY * 3 + GAP * 2 + 9 + GAP;
    }

    @Override
    public void render(class_332 context, class_310 client, class_327 font, IrisConfig config, int x, int y) {
        int width = width(client, font, config);
        plate(context, config, x, y, width, height(client, font, config));

        int centre = x + width / 2;
        int cursorY = y + PAD;

        class_315 options = client.field_1690;

        // W, offset above the strafe row.
        key(context, font, config, centre - KEY / 2, cursorY, KEY, "W", options.field_1894.method_1434());
        cursorY += KEY + GAP;

        // The row starts half the 52-pixel block left of centre, so the three keys sit centred
        // under the single top key.
        int rowLeft = centre - blockWidth() / 2;
        key(context, font, config, rowLeft, cursorY, KEY, "A", options.field_1913.method_1434());
        key(context, font, config, rowLeft + KEY + GAP, cursorY, KEY, "S", options.field_1881.method_1434());
        key(context, font, config, rowLeft + KEY * 2 + GAP * 2, cursorY, KEY, "D", options.field_1849.method_1434());
        cursorY += KEY + GAP;

        // Half of the 54-pixel mouse row, 27 pixels, left of centre.
        int mouseLeft = centre - (WIDE * 2 + GAP) / 2;
        key(context, font, config, mouseLeft, cursorY, WIDE, "LMB", options.field_1886.method_1434());
        key(context, font, config, mouseLeft + WIDE + GAP, cursorY, WIDE, "RMB", options.field_1904.method_1434());
        cursorY += KEY + GAP;

        int cps = IrisClient.clickTracker().leftCps();
        String label = cps + " CPS";
        // Centres the full label, digits and " CPS" together.
        int labelX = centre - font.method_1727(label) / 2;
        text(context, font, config, label, labelX, cursorY, -5664828);
        // This draws the number again at the same x over the start of the full label. The digits
        // are repainted in the accent while " CPS" keeps the first colour.
        text(context, font, config, String.valueOf(cps), labelX, cursorY, Theme.accent(config));
    }

    private void key(class_332 context, class_327 font, IrisConfig config, int x, int y, int width,
                     String label, boolean pressed) {
        // A pressed key uses the accent for both fill and border, so it reads as one solid block.
        int background = pressed ? Theme.accent(config) : Theme.panel(config);
        context.method_25294(x, y, x + width, y + KEY, background);

        int border = pressed ? Theme.accent(config) : Theme.border(config);
        // The four edges are one pixel each: top, bottom, left and right.
        context.method_25294(x, y, x + width, y + 1, border);
        context.method_25294(x, y + KEY - 1, x + width, y + KEY, border);
        context.method_25294(x, y, x + 1, y + KEY, border);
        context.method_25294(x + width - 1, y, x + width, y + KEY, border);

        int colour = pressed ? -15268321 : -923654;
        int textX = x + (width - font.method_1727(label)) / 2;
        // Centres 9-pixel text in a 16-pixel key, (16 - 9) / 2 + 1 = 4 pixels down.
        int textY = y + (KEY - 9) / 2 + 1;
        // The shadow is dropped on pressed keys even when config.shadow is on.
        context.method_51433(font, label, textX, textY, colour, config.shadow && !pressed);
    }

    /**
     * A null binding counts as not pressed.
     */
    private static boolean pressed(class_304 binding) {
        return binding != null && binding.method_1434();
    }
}
