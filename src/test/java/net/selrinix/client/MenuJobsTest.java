/*
 * Opens the menu with Right Shift in a world and works it by clicks, as a player would. Checks
 * read the file back through Gson, so each one proves the change was saved and not only applied. A
 * click lands at a label's drawn position plus an offset, so offsets pick a part of a row such as
 * a switch or a step button. An output of CLICK shows the menu handled the click and played its
 * button sound.
 */
package net.selrinix.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import com.google.gson.Gson;
import org.junit.jupiter.api.Test;

/** The menu, module settings and layout editor, driven through the launcher by keys and clicks. */
class MenuJobsTest {
    private static final String CLICK = "[sound] minecraft:ui.button.click\n";

    private static Game inMenu() throws IOException {
        Game game = new Game();
        // The key binding is acted on in the client tick, so a tick must run before the screen is
        // queried.
        game.run("join", "key right_shift down", "key right_shift up", "tick");
        assertEquals("ClickGuiScreen\n", game.run("screen"));
        return game;
    }

    private static IrisConfig saved() throws IOException {
        return new Gson().fromJson(Game.config(), IrisConfig.class);
    }

    @Test
    void theMenuTogglesModulesAndStepsScaleOpacityAndBlur() throws Exception {
        Game game = inMenu();
        // The switch sits at the card's right end.
        assertEquals(CLICK, game.click("Reach and combo", 162, 12));
        assertTrue(saved().combat);
        // A card with no options toggles wherever it is clicked.
        assertEquals(CLICK, game.click("Client tag", 0, 0));
        assertFalse(saved().tag);
        game.click("Client tag", 0, 0);

        // Samples a point 30 px right of the tag's text, at y 16, to catch the plate's fill as the
        // opacity changes.
        int plateBefore = game.pixel(game.find("IRIS CLIENT")[0] + 30, 16);
        // Offset 157 on a stepped row is its down button, and six steps are expected to end at 10.
        for (int i = 0; i < 6; i++) {
            assertEquals(CLICK, game.click("Opacity", 157, 4));
        }
        assertEquals(10, saved().opacity);
        assertNotEquals(plateBefore, game.pixel(game.find("IRIS CLIENT")[0] + 30, 16), "plates follow the opacity");

        int[] tagBefore = game.find("IRIS CLIENT");
        game.click("Scale", 179, 4);
        assertEquals(1.25f, saved().scale);
        assertNotEquals(tagBefore[0], game.find("IRIS CLIENT")[0], "the HUD follows the scale");
        for (int i = 0; i < 4; i++) {
            game.click("Scale", 179, 4);
        }
        // 179 is the up button and each step is 0.25. 1.25 plus four more steps would pass 2.0, so
        // the row is expected to stop at 200%; find throws if that label is not drawn.
        game.find("200%");
        game.click("Scale", 157, 4);
        // One step down from the 2.0 cap gives 1.75.
        assertEquals(1.75f, saved().scale);

        game.click("Background blur", 0, 0);
        assertTrue(saved().menuBlur);
        assertEquals(CLICK, game.click("Done", 0, 0));
        assertEquals("none\n", game.run("screen"));
        // Done has closed the menu. Each Right Shift press acts on the next tick, so this press
        // reopens the menu and the next one closes it.
        assertEquals("ClickGuiScreen\n", game.run("key right_shift down", "key right_shift up", "tick", "screen"));
        game.run("key right_shift down", "key right_shift up", "tick");
        assertEquals("none\n", game.run("screen"), "Right Shift closes the menu");
    }

    @Test
    void moduleSettingsFlipTogglesAndStepNumbersInRange() throws Exception {
        Game game = inMenu();
        assertEquals(CLICK, game.click("FPS, ping and coordinates", 0, 0));
        assertEquals("ModuleSettingsScreen\n", game.run("screen"));
        // A toggle row flips when its label is clicked.
        game.click("Show 1% low", 0, 0);
        assertFalse(saved().showOnePercentLow);

        // Offset 300 is the row's down button. One click from the default reaches 0, and a second
        // click stays at 0, the bottom of the range.
        game.click("Coordinate decimals", 300, 4);
        assertEquals(0, saved().coordinateDecimals);
        game.click("Coordinate decimals", 300, 4);
        assertEquals(0, saved().coordinateDecimals);
        // Offset 320 steps up. Four clicks from 0 stop at 3, the top of the range.
        for (int i = 0; i < 4; i++) {
            game.click("Coordinate decimals", 320, 4);
        }
        assertEquals(3, saved().coordinateDecimals);

        assertEquals(CLICK, game.click("Back", 0, 0));
        assertEquals("ClickGuiScreen\n", game.run("screen"));
    }

    @Test
    void theLayoutEditorDragsSnapsSavesAndResets() throws Exception {
        Game game = inMenu();
        game.click("Edit HUD layout", 0, 0);
        assertEquals("HudEditorScreen\n", game.run("screen"));
        // The tag's box is 84 x 15 at 4, 3: grabbed 16, 7 in, dropped 2 pixels off the centre line.
        game.run("move 20 10", "mouse left down", "move 452 110", "mouse left up");
        float[] tag = saved().positions.get("tag");
        assertEquals(438 / 960f, tag[0], 1e-6);
        assertEquals(103 / 540f, tag[1], 1e-6);
        // The same 16 px grab dropped at x 22 gives 6, which is expected to snap to the left edge
        // and save 0.
        game.run("move 454 110", "mouse left down", "move 22 300", "mouse left up");
        assertEquals(0f, saved().positions.get("tag")[0]);

        game.click("Reset layout", 0, 0);
        // Reset is expected to empty the saved map rather than fill it with defaults.
        assertTrue(saved().positions.isEmpty());
        game.click("Done", 0, 0);
        assertEquals("ClickGuiScreen\n", game.run("screen"));
    }
}
