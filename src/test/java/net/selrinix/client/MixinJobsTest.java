/*
 * Checks the click, reach and zoom behaviour through launcher commands, reading HUD text, pixels
 * and the launcher's fov line. The timed parts use wait, which sleeps in real time, so the margins
 * over one and three seconds keep them stable.
 */
package net.selrinix.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Clicks, reach and zoom: the jobs that run through the mixins. */
class MixinJobsTest {
    private static double fov(Game game) {
        // The fov command prints "fov " and then the value to two decimals, so substring(4) leaves
        // just the number.
        return Double.parseDouble(game.run("fov").trim().substring(4));
    }

    @Test
    void clicksOutsideScreensRaiseTheCpsForASecond() throws Exception {
        Game game = new Game();
        game.run("join");
        int[] lmb = game.find("LMB");
        int unlit = game.pixel(lmb[0] - 2, lmb[1] + 2);
        game.run("mouse left down");
        assertNotEquals(unlit, game.pixel(lmb[0] - 2, lmb[1] + 2), "held LMB lit");
        game.run("mouse left up", "mouse left down", "mouse left up");
        game.find("2 CPS");

        // The click made inside the open menu must not count, so CPS is still 2 after Escape has
        // closed the menu.
        game.run("key right_shift down", "key right_shift up", "tick", "move 5 5",
                "mouse left down", "mouse left up", "key escape down", "key escape up");
        assertEquals("none\n", game.run("screen"));
        game.find("2 CPS");
        // After 1050 ms both clicks have left the one-second window.
        game.run("wait 1050");
        game.find("0 CPS");
    }

    @Test
    void attacksShowReachMaximumAndACombo() throws Exception {
        Game game = new Game();
        game.set(c -> c.combat = true);
        // Last and max reach are both 3.10, so the 12.5 hit is expected to be ignored, while 2.9
        // and then 3.1 count as a combo of 2.
        game.run("join", "attack 2.9", "attack 3.1", "attack 12.5");
        String hud = game.frame();
        assertTrue(hud.matches("(?s).* REACH\n.* 3\\.10 m\n.* MAX\n.* 3\\.10 m\n.* COMBO\n.* x2\n.*"), hud);
        // After 3100 ms the combo count is gone but its COMBO label still draws.
        game.run("wait 3100");
        assertTrue(game.frame().contains(" COMBO\n") && !game.frame().contains(" x2\n"));
    }

    @Test
    void holdingCZoomsTowardTheStrengthAndBack() throws Exception {
        Game game = new Game();
        game.run("join", "key c down", "tick", "frame");
        double first = fov(game);
        // After one eased frame the fov must lie between the unzoomed 70 and the target of 17.5,
        // which is a quarter of 70.
        assertTrue(first > 17.5 && first < 70.0, "eases in: " + first);
        for (int i = 0; i < 8; i++) {
            game.run("wait 100", "frame");
        }
        assertEquals(17.5, fov(game), 0.1);
        game.run("key c up", "tick", "frame", "wait 100", "frame");
        double easing = fov(game);
        assertTrue(easing > 17.5 && easing < 70.0, "eases back: " + easing);
        for (int i = 0; i < 8; i++) {
            game.run("wait 100", "frame");
        }
        // Eight more 100 ms steps are expected to bring the fov exactly back to 70.
        assertEquals(70.0, fov(game));

        // With smoothing off, one tick and frame jump straight to 17.5. With zoom off, holding C
        // leaves the fov at 70.
        game.set(c -> c.zoomSmooth = false);
        game.run("key c down", "tick", "frame");
        assertEquals(17.5, fov(game));
        game.run("key c up", "tick", "frame");
        game.set(c -> c.zoom = false);
        game.run("key c down", "tick", "frame");
        assertEquals(70.0, fov(game));
    }
}
