package net.selrinix.client.hud;

import net.selrinix.client.IrisConfig;

/**
 * The HUD palette, derived from the configured accent hue, plus the threshold colours that
 * readouts use for good, warning and bad values.
 */
public final class Theme {
    private static final int PLAIN = -923654;
    private static final int AMBER = -801448;
    private static final int RED = -30065;

    private Theme() {}

    /** The ARGB colour of an HSL triple; the hue is in degrees and wraps into 0 to 359. */
    public static int hsl(int hue, float saturation, float lightness, int alpha) {
        // The double modulo also wraps negative hues, so -30 gives 330 and h = 5.5, the last
        // sector. h always lies from 0 to just under 6.
        float h = ((hue % 360) + 360) % 360 / 60f;
        float chroma = (1f - Math.abs(2f * lightness - 1f)) * saturation;
        float second = chroma * (1f - Math.abs(h % 2f - 1f));
        float r = 0f, g = 0f, b = 0f;
        switch ((int) h) {
            case 0 -> { r = chroma; g = second; }
            case 1 -> { r = second; g = chroma; }
            case 2 -> { g = chroma; b = second; }
            case 3 -> { g = second; b = chroma; }
            case 4 -> { r = second; b = chroma; }
            default -> { r = chroma; b = second; }
        }
        float m = lightness - chroma / 2f;
        // Alpha keeps only its low 8 bits. An alpha of 128 or more makes the int negative, as the
        // constants above are.
        return ((alpha & 0xFF) << 24) | channel(r + m) << 16 | channel(g + m) << 8 | channel(b + m);
    }

    private static int channel(float value) {
        // Clamping before rounding keeps float error from giving a channel below 0 or above 255.
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }

    public static int accent(IrisConfig config) {
        return accentAlpha(config, 255);
    }

    public static int accentAlpha(IrisConfig config, int alpha) {
        return hsl(config.accentHue, 0.70f, 0.68f, alpha);
    }

    /** The module plate's fill, at the configured opacity. */
    public static int panel(IrisConfig config) {
        // Opacity is a percentage, so 50 gives round(127.5) = 128.
        return hsl(config.accentHue, 0.30f, 0.08f, Math.round(config.opacity * 255 / 100f));
    }

    public static int border(IrisConfig config) {
        // The border's alpha stays 46 whatever the opacity.
        return hsl(config.accentHue, 0.45f, 0.55f, 46);
    }

    /**
     * Plain, amber past {@code warn} or red past {@code bad}; past means below when higher is
     * better and above otherwise.
     */
    public static int byThreshold(double value, double warn, double bad, boolean higherIsBetter) {
        // Red is tested first. A value equal to warn stays plain, and one equal to bad stays
        // amber.
        if (higherIsBetter) {
            return value < bad ? RED : value < warn ? AMBER : PLAIN;
        }
        return value > bad ? RED : value > warn ? AMBER : PLAIN;
    }
}
