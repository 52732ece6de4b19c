package net.selrinix.client.gui;

import net.minecraft.class_332;

/**
 * Low-level drawing primitives built only from fills.
 *
 * <p>A "rounded" rectangle is composed of a centre band plus two side strips, which leaves its
 * corners cut away by {@code radius} pixels.
 */
public final class Draw {
    private Draw() {}

    /** Fills a rectangle with its {@code radius} px corners cut away (0 = square). */
    public static void roundRect(
            class_332 context, int x, int y, int width, int height, int radius, int colour) {
        // Radius is clamped to 0..half the shorter side so the strips never overlap or invert;
        // e.g. width 40, height 10, radius 8 gives r = 5.
        int r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        if (r == 0) {
            context.method_25294(x, y, x + width, y + height, colour);
            return;
        }
        // Full-height centre band plus the left and right side strips.
        context.method_25294(x + r, y, x + width - r, y + height, colour);
        // Side strips stop r px short of top and bottom, which is what leaves the corners cut
        // away.
        context.method_25294(x, y + r, x + r, y + height - r, colour);
        context.method_25294(x + width - r, y + r, x + width, y + height - r, colour);
    }

    /** Draws a bordered rounded panel: a 1px {@code border} frame around a {@code fill} body. */
    public static void panel(
            class_332 context, int x, int y, int width, int height, int radius, int fill, int border) {
        roundRect(context, x, y, width, height, radius, border);
        // The body is inset 1px on each side with a radius one smaller, so the border shows as an
        // even 1px ring.
        roundRect(context, x + 1, y + 1, width - 2, height - 2, Math.max(0, radius - 1), fill);
    }

    /** A vertical gradient rounded rectangle. */
    public static void gradientRect(
            class_332 context, int x, int y, int width, int height, int radius, int top, int bottom) {
        // Same clamp as roundRect; r is not checked for 0 here, which only adds two empty side
        // strips.
        int r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        context.method_25296(x + r, y, x + width - r, y + height, top, bottom);
        context.method_25296(x, y + r, x + r, y + height - r, top, bottom);
        context.method_25296(x + width - r, y + r, x + width, y + height - r, top, bottom);
    }

    /**
     * A pill toggle. {@code progress} runs 0..1 and drives the track fill plus the knob position
     * for the on/off transition.
     */
    public static void toggle(
            class_332 context,
            int x,
            int y,
            int width,
            int height,
            float progress,
            int accentTop,
            int accentBottom,
            int offTrack,
            int border) {
        // Half the height as radius gives the pill shape, capped by roundRect's clamp to half the
        // shorter side.
        int radius = height / 2;
        // Accent gradient once the toggle has started turning on, otherwise the plain off track.
        if (progress > 0.01f) {
            gradientRect(context, x, y, width, height, radius, accentTop, accentBottom);
        } else {
            roundRect(context, x, y, width, height, radius, offTrack);
        }
        // Until fully on, a fading border and a blended inner track are layered on top.
        if (progress < 0.99f) {
            // Border alpha fades from 255 at progress 0 to about 2 near 0.99; e.g. progress 0.5
            // gives 127.
            int alpha = (int) ((1f - progress) * 0xFF);
            roundRect(context, x, y, width, height, radius, (alpha << 24) | (border & 0x00FFFFFF));
            roundRect(context, x + 1, y + 1, width - 2, height - 2, Math.max(0, radius - 1),
                    blend(offTrack, accentBottom, progress));
        }
        // Knob: slides across the track and brightens to white as the toggle turns on.
        int knobSize = height - 4;
        // Travel leaves a 2px margin on each side; e.g. width 30, height 14 gives knob 10 and
        // travel 16.
        int travel = width - knobSize - 4;
        int knobX = x + 2 + Math.round(travel * progress);
        roundRect(context, knobX, y + 2, knobSize, knobSize, knobSize / 2,
                blend(0xFFB9A8CC, 0xFFFFFFFF, progress));
    }

    /** Linearly blends two ARGB colours. */
    public static int blend(int a, int b, float t) {
        // t is clamped to 0..1 so out-of-range progress cannot push a channel past 0..255.
        float k = Math.max(0f, Math.min(1f, t));
        // Each channel is blended separately; masking after the shift keeps the sign bit of the
        // alpha byte from leaking.
        int aa = lerp((a >> 24) & 0xFF, (b >> 24) & 0xFF, k);
        int ar = lerp((a >> 16) & 0xFF, (b >> 16) & 0xFF, k);
        int ag = lerp((a >> 8) & 0xFF, (b >> 8) & 0xFF, k);
        int ab = lerp(a & 0xFF, b & 0xFF, k);
        return (aa << 24) | (ar << 16) | (ag << 8) | ab;
    }

    private static int lerp(int a, int b, float t) {
        return Math.round(a + (b - a) * t);
    }

    /** Exponentially approaches {@code target}; larger {@code speed} settles faster (per second). */
    public static float approach(float current, float target, float speed, float deltaSeconds) {
        // 1 - e^(-speed*dt) makes the approach independent of frame rate; e.g. speed 14, dt 0.016
        // gives a step of about 0.20.
        float step = 1f - (float) Math.exp(-speed * deltaSeconds);
        return current + (target - current) * step;
    }

    /** Sets the alpha byte of an ARGB colour. */
    public static int withAlpha(int colour, int alpha) {
        // Only the low 8 bits of alpha are used, so values above 255 wrap.
        return ((alpha & 0xFF) << 24) | (colour & 0x00FFFFFF);
    }
}
