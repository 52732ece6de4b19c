/*
 * Draws a horizontal heading strip that scrolls with the method_36454 value of field_1724. It
 * shows marks every 15 degrees within 45 degrees either side of the centre, letters at multiples
 * of 45 and ticks elsewhere, with a fixed pointer in the middle. The size is constant. render
 * reads field_1724 without a null check, so it must only run while that field is set.
 */
package net.selrinix.client.hud.modules;

import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.HudModule;
import net.selrinix.client.hud.Theme;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class CompassModule extends HudModule {

    private static final int WIDTH = 150;
    private static final int HEIGHT = 13;
    /**
     * The 90 visible degrees span the 150-pixel strip, about 1.67 pixels per degree.
     */
    private static final int DEGREES_VISIBLE = 90;

    public CompassModule() {
        super("compass", "Compass bar", 0.4f, 0.006f);
    }

    @Override
    public boolean isEnabled(IrisConfig config) {
        return config.compass;
    }

    @Override
    public void setEnabled(IrisConfig config, boolean enabled) {
        config.compass = enabled;
    }

    @Override
    public int width(class_310 client, class_327 font, IrisConfig config) {
        return WIDTH + PAD * 2;
    }

    @Override
    public int height(class_310 client, class_327 font, IrisConfig config) {
        // The strip height plus padding, trimmed by 2 pixels.
        return HEIGHT + PAD * 2 - 2;
    }

    /** Yaw in degrees in [0, 360), shifted by half a turn so 0 points north. */
    private static float compassYaw(class_310 client) {
        float yaw = client.field_1724.method_36454() % 360f;
        if (yaw < 0) {
            yaw += 360f;
        }
        // For example, a raw value of -90 becomes 270 after wrapping, then (270 + 180) % 360 = 90.
        // A raw value of 0 gives 180.
        return (yaw + 180f) % 360f;
    }

    private static String cardinal(int degrees) {
        // Only exact multiples of 45 get letters; every other mark returns null and render draws a
        // tick.
        return switch (degrees) {
            case 0 -> "N";
            case 45 -> "NE";
            case 90 -> "E";
            case 135 -> "SE";
            case 180 -> "S";
            case 225 -> "SW";
            case 270 -> "W";
            case 315 -> "NW";
            default -> null;
        };
    }

    @Override
    public void render(class_332 context, class_310 client, class_327 font, IrisConfig config, int x, int y) {
        int width = width(client, font, config);
        int height = height(client, font, config);
        plate(context, config, x, y, width, height);

        float heading = compassYaw(client);
        int centreX = x + width / 2;
        float pixelsPerDegree = WIDTH / (float) DEGREES_VISIBLE;
        int textY = y + PAD - 1;

        for (int mark = 0; mark < 360; mark += 15) {
            // The difference is wrapped into [-180, 180] so marks near the 0/360 seam land on the
            // correct side. With heading 350 and mark 0, -350 + 360 = 10, which draws 10 degrees
            // right of centre.
            float delta = mark - heading;
            while (delta > 180f) {
                delta -= 360f;
            }
            while (delta < -180f) {
                delta += 360f;
            }
            // Marks more than 45 degrees either side are outside the strip and are not drawn.
            if (Math.abs(delta) > DEGREES_VISIBLE / 2f) {
                continue;
            }
            // For example, a delta of 10 places the mark 10 * 1.667 ≈ 16.7, rounded to 17 pixels
            // right of centre.
            int markX = Math.round(centreX + delta * pixelsPerDegree);
            String label = cardinal(mark);
            if (label != null) {
                // Letters are centred on the mark position by subtracting half their width.
                int labelX = markX - font.method_1727(label) / 2;
                context.method_51433(font, label, labelX, textY, -923654, config.shadow);
            } else {
                // A tick is one pixel wide and spans textY + 2 to textY + 7, shorter than the
                // letters.
                context.method_25294(markX, textY + 2, markX + 1, textY + 9 - 2, -5664828);
            }
        }

        // Fixed centre pointer.
        context.method_25294(centreX, y + 1, centreX + 1, y + height - 1, Theme.accent(config));
    }
}
