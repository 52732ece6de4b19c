// Stand-in for Minecraft's DrawContext (class_332): paints into an image with java.awt and keeps
// each string drawn with its place on screen.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 10);

    private final BufferedImage image;
    private final Graphics2D graphics;
    private final class_4587 matrices = new class_4587();
    private final List<String> texts = new ArrayList<>();

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(FONT);
    }

    public BufferedImage image() {
        return image;
    }

    /** Each string drawn, as "x y text" in screen pixels. */
    public List<String> texts() {
        return texts;
    }

    private Graphics2D transformed() {
        float[] scale = matrices.scale();
        // Only scale is applied; the game's matrix stack also carries translations and rotations.
        graphics.setTransform(AffineTransform.getScaleInstance(scale[0], scale[1]));
        return graphics;
    }

    /** fill. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Graphics2D g = transformed();
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** fillGradient: top colour to bottom colour. */
    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        Graphics2D g = transformed();
        g.setPaint(new GradientPaint(0, y1, new Color(top, true), 0, y2, new Color(bottom, true)));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** drawText: returns the x just past the text. */
    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        Graphics2D g = transformed();
        if (shadow) {
            g.setColor(new Color((color & 0xFF000000) | (color & 0xFCFCFC) >> 2, true));
            g.drawString(text, x + 1, y + 9);
        }
        g.setColor(new Color(color, true));
        g.drawString(text, x, y + 8);
        float[] scale = matrices.scale();
        // Only this stub records drawn text; the game's DrawContext keeps no such list.
        texts.add(Math.round(x * scale[0]) + " " + Math.round(y * scale[1]) + " " + text);
        return x + font.method_1727(text);
    }

    /** drawItem: a blank 16 x 16 placeholder. */
    public void method_51427(class_1799 stack, int x, int y) {
        method_25294(x, y, x + 16, y + 16, 0x80C0C0C0);
    }

    /** The GUI width. */
    public int method_51421() {
        return image.getWidth();
    }

    /** The GUI height. */
    public int method_51443() {
        return image.getHeight();
    }

    /** getMatrices. */
    public class_4587 method_51448() {
        return matrices;
    }
}
