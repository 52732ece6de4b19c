// Stand-in for Minecraft's TextRenderer (class_327): a fixed font, 9 pixels high and 6 wide.
package net.minecraft;

public class class_327 {
    /** fontHeight. */
    public final int field_2000 = 9;

    /** getWidth. */
    public int method_1727(String text) {
        // Fixed 6 per code point here; the game's glyph widths vary.
        return 6 * text.codePointCount(0, text.length());
    }
}
