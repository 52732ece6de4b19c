package net.selrinix.client.gui;

import net.minecraft.class_332;

/**
 * Small hand-built pixel glyphs used as icons, drawn as fields of filled rectangles.
 *
 * <p>Every glyph is drawn in a small box with its top-left at {@code (x, y)}: the primary stroke
 * uses the caller's colour, the shading tint uses the dim one.
 */
public final class Icons {
    /**
     * Static helpers only; not meant to be instantiated.
     */
    private Icons() {}

    /** Draws the glyph registered under {@code id}; unknown ids draw a plain square. */
    public static void draw(class_332 context, String id, int x, int y, int colour, int dim) {
        // Ids are matched exactly and case-sensitively; a null id throws rather than falling to
        // default.
        switch (id) {
            case "tag" -> mark(context, x, y, colour, dim);
            case "stats" -> bars(context, x, y, colour, dim);
            case "compass" -> compass(context, x, y, colour, dim);
            case "keys" -> keyboard(context, x, y, colour, dim);
            case "potions" -> flask(context, x, y, colour, dim);
            case "armor" -> shield(context, x, y, colour, dim);
            case "session" -> clock(context, x, y, colour, dim);
            case "combat" -> sword(context, x, y, colour, dim);
            // Fallback is a 4x4 square at the centre of the glyph box, so unknown ids still take
            // up the same space.
            default -> context.method_25294(x + 4, y + 4, x + 8, y + 8, colour);
        }
    }

    private static void mark(class_332 context, int x, int y, int colour, int dim) {
        // A tag: top and bottom bars around a body with a punched hole.
        context.method_25294(x + 1, y + 1, x + 11, y + 3, colour);
        context.method_25294(x + 4, y + 3, x + 8, y + 9, dim);
        context.method_25294(x + 1, y + 9, x + 11, y + 11, colour);
        // The hole is filled opaque white rather than cleared, so it shows over any background.
        context.method_25294(x + 5, y + 5, x + 7, y + 7, 0xFFFFFFFF);
    }

    private static void bars(class_332 context, int x, int y, int colour, int dim) {
        // A four-bar level meter.
        context.method_25294(x + 1, y + 7, x + 3, y + 11, dim);
        context.method_25294(x + 4, y + 4, x + 6, y + 11, colour);
        context.method_25294(x + 7, y + 6, x + 9, y + 11, dim);
        context.method_25294(x + 10, y + 2, x + 12, y + 11, colour);
    }

    private static void compass(class_332 context, int x, int y, int colour, int dim) {
        // Needle axes for a facing compass.
        context.method_25294(x + 5, y + 1, x + 7, y + 3, colour);
        // The dim horizontal bar is drawn before the centre piece so the primary colour sits on
        // top where they cross.
        context.method_25294(x + 1, y + 5, x + 11, y + 7, dim);
        context.method_25294(x + 5, y + 4, x + 7, y + 8, colour);
        context.method_25294(x + 5, y + 9, x + 7, y + 11, dim);
    }

    private static void keyboard(class_332 context, int x, int y, int colour, int dim) {
        // Four key tops in a key-overlay layout.
        context.method_25294(x + 4, y + 1, x + 8, y + 5, colour);
        // The bottom row spans the full 12px width, one pixel wider than most other glyphs.
        context.method_25294(x + 0, y + 6, x + 4, y + 10, dim);
        context.method_25294(x + 4, y + 6, x + 8, y + 10, dim);
        context.method_25294(x + 8, y + 6, x + 12, y + 10, dim);
    }

    private static void flask(class_332 context, int x, int y, int colour, int dim) {
        // A flask for the potion timers.
        context.method_25294(x + 4, y + 1, x + 8, y + 4, dim);
        context.method_25294(x + 3, y + 4, x + 9, y + 6, colour);
        context.method_25294(x + 2, y + 6, x + 10, y + 11, colour);
        // The white highlight is drawn last so it sits over the flask body.
        context.method_25294(x + 4, y + 8, x + 8, y + 10, 0xFFFFFFFF);
    }

    private static void shield(class_332 context, int x, int y, int colour, int dim) {
        // Heater shield for the armour readout.
        context.method_25294(x + 1, y + 1, x + 11, y + 7, colour);
        context.method_25294(x + 2, y + 7, x + 10, y + 9, colour);
        context.method_25294(x + 4, y + 9, x + 8, y + 11, colour);
        // The dim centre stripe is drawn after the body so it shows on top.
        context.method_25294(x + 5, y + 3, x + 7, y + 8, dim);
    }

    private static void clock(class_332 context, int x, int y, int colour, int dim) {
        // A ring with hands for the session timer.
        context.method_25294(x + 3, y + 1, x + 9, y + 2, colour);
        context.method_25294(x + 3, y + 10, x + 9, y + 11, colour);
        context.method_25294(x + 1, y + 3, x + 2, y + 9, colour);
        context.method_25294(x + 10, y + 3, x + 11, y + 9, colour);
        // Hands are drawn after the ring and overlap at (x+6, y+6).
        context.method_25294(x + 5, y + 4, x + 7, y + 7, dim);
        context.method_25294(x + 6, y + 6, x + 9, y + 7, dim);
    }

    private static void sword(class_332 context, int x, int y, int colour, int dim) {
        // A blade and hilt for the combat module.
        context.method_25294(x + 8, y + 1, x + 11, y + 4, colour);
        context.method_25294(x + 5, y + 4, x + 9, y + 7, colour);
        // Blade and hilt steps overlap by one pixel so the diagonal has no gaps.
        context.method_25294(x + 3, y + 6, x + 6, y + 9, dim);
        context.method_25294(x + 1, y + 8, x + 4, y + 11, dim);
    }

    /** A small chevron "‹" or "›". */
    public static void chevron(class_332 context, int x, int y, boolean left, int colour) {
        for (int i = 0; i < 3; i++) {
            // Each of the three columns is 1px wide and grows by 1px up and down, giving heights
            // 1, 3 and 5 centred on y+2; left puts the tallest column on the right.
            int offset = left ? i : 2 - i;
            context.method_25294(x + offset, y + 2 - i, x + offset + 1, y + 3 + i, colour);
        }
    }
}
