/*
 * Draws a fixed wordmark on a themed plate beside a small accent square. The square's breath value
 * is passed to Theme.accentAlpha and cycles every 2.4 seconds.
 */
package net.selrinix.client.hud.modules;

import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.HudModule;
import net.selrinix.client.hud.Theme;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * The client brand mark: a pulsing accent dot beside the wordmark.
 */
public class TagModule extends HudModule {

    private static final String LABEL = "IRIS CLIENT";

    public TagModule() {
        super("tag", "Client tag", 0.004f, 0.006f);
    }

    @Override public boolean isEnabled(IrisConfig c) { return c.tag; }
    @Override public void setEnabled(IrisConfig c, boolean v) { c.tag = v; }

    @Override
    public int width(class_310 client, class_327 font, IrisConfig cfg) {
        // PAD on each side plus 10 pixels, which covers the 8-pixel text indent used in render().
        return font.method_1727(LABEL) + PAD * 2 + 10;
    }

    @Override
    public int height(class_310 client, class_327 font, IrisConfig cfg) {
        return font.field_2000 + PAD * 2 - 2;
    }

    @Override
    public void render(class_332 context, class_310 client, class_327 font,
                       IrisConfig cfg, int x, int y) {
        int width = width(client, font, cfg);
        int height = height(client, font, cfg);
        plate(context, cfg, x, y, width, height);

        // A slow breath, not a blink.
        double phase = (System.currentTimeMillis() % 2400) / 2400.0;
        // The sine over half a turn rises from 0 to 1 and back within each 2400 ms. So breath is
        // 140 at the start of the cycle, 255 at 1200 ms, and back to 140 by the end. The cycle
        // follows wall-clock time, not frame count.
        int breath = (int) (140 + 115 * Math.abs(Math.sin(phase * Math.PI)));

        int dotX = x + PAD;
        // Places the 3-pixel-tall square around the plate's vertical middle.
        int dotTop = y + height / 2 - 1;
        context.method_25294(dotX + 1, dotTop, dotX + 4, dotTop + 3, Theme.accentAlpha(cfg, breath));

        // Text starts 8 pixels past the padding, clearing the dot drawn at dotX+1 to dotX+4.
        text(context, font, cfg, LABEL, x + PAD + 8, y + PAD - 1, Theme.accent(cfg));
    }
}
