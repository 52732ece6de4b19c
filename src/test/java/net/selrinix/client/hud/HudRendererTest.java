/*
 * Calls HudRenderer.boxOf directly on a 100 by 50 screen, reading each box as {x, y, width,
 * height}.
 */
package net.selrinix.client.hud;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.IOException;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.selrinix.client.Game;
import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.modules.TagModule;
import org.junit.jupiter.api.Test;

class HudRendererTest {
    @Test
    void boxesStayOnScreenAndAreAtLeastEightPixels() throws IOException {
        Game.freshGameDir();
        IrisConfig config = IrisConfig.get();
        class_327 font = new class_327();
        // A module with zero width and height 2, placed by default at 0.5, 0.5.
        HudModule empty = new HudModule("empty", "Empty", 0.5f, 0.5f) {
            @Override public boolean isEnabled(IrisConfig c) { return true; }
            @Override public void setEnabled(IrisConfig c, boolean v) { }
            @Override public int width(class_310 client, class_327 f, IrisConfig c) { return 0; }
            @Override public int height(class_310 client, class_327 f, IrisConfig c) { return 2; }
            @Override public void render(class_332 context, class_310 client, class_327 f, IrisConfig c, int x, int y) { }
        };
        HudRenderer renderer = new HudRenderer();
        // 0.5 of 100 by 50 places it at 50, 25, and both sides are raised to the eight-pixel
        // minimum.
        assertArrayEquals(new int[] {50, 25, 8, 8}, renderer.boxOf(empty, null, font, config, 100, 50));

        // The tag is 84 x 15; placed past the bottom-right corner it is pulled back on screen.
        config.setPosition("tag", 1.2f, 0.99f);
        // x at 1.2 of 100 would be 120. The box is pulled back so the 84-wide box ends at the
        // right edge, 100 − 84 = 16, and 0.99 of 50 becomes 50 − 15 = 35.
        assertArrayEquals(new int[] {16, 35, 84, 15}, renderer.boxOf(new TagModule(), null, font, config, 100, 50));
        config.setPosition("tag", -0.5f, 0f);
        // A negative fraction is clamped to 0 on the left.
        assertArrayEquals(new int[] {0, 0, 84, 15}, renderer.boxOf(new TagModule(), null, font, config, 100, 50));
    }
}
