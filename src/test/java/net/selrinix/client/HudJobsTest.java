/*
 * Each test starts a new Game, which empties target/game first, so no test sees another's config.
 * It types launcher commands such as join, pos, effect and key, then checks the HUD's text lines,
 * pixels and the JSON file on disk. Settings change through game.set, which edits the live config
 * and saves it, as the menu would.
 */
package net.selrinix.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The HUD's jobs, driven through the launcher from typed commands. */
class HudJobsTest {
    @Test
    void startWritesTheDefaultConfigAndLogsReady() throws Exception {
        Game game = new Game();
        assertTrue(game.startOutput.contains("Iris Client HUD ready"), game.startOutput);
        // Game.config() reads the file straight from disk, so this shows the defaults were written
        // during start and not only held in memory.
        assertTrue(Game.config().contains("\"scale\": 1.0"));
    }

    @Test
    void theSixDefaultModulesDrawInAWorld() throws Exception {
        Game game = new Game();
        // Before join there is no player or world, and the launcher draws the HUD only in a world,
        // so the frame prints no strings.
        assertEquals("", game.frame());
        // An effect line is amplifier, duration in ticks or inf, hex colour, then the name.
        // Amplifier 1 gives Strength II, and 1250 ticks at 20 a second is 62.5 s, shown as 1:02.
        // The armor pieces are expected at 67%, which is (300 − 99) / 300 rounded, and 100%.
        game.run("join", "pos 12.34 70 -5.5", "biome minecraft:dark_forest", "ping 42",
                "effect 1 1250 ff0000 Strength", "effect 0 400 00ff00 Speed", "effect 0 inf 0000ff Night Vision",
                "armor head 300 99", "armor chest 100 0", "key w down");
        String hud = game.frame();
        for (String shown : new String[] {"IRIS CLIENT", "FPS", "42 ms", "12.3", "70.0", "-5.5", "Dark Forest",
                "S", "SE", "SW", "Strength II", "1:02", "Speed", "0:20", "∞", "67%", "100%", "0 CPS"}) {
            // Each text line is "x y text", so the leading space and trailing newline match a
            // whole label. That stops "S" matching inside "Speed".
            assertTrue(hud.contains(" " + shown + "\n"), shown + " in\n" + hud);
        }
        // The pos line has no fourth argument, so the yaw is passed back unchanged, and at that
        // yaw the compass is expected to show S, SE and SW but not N. The later yaw of 180 brings
        // N into view.
        assertFalse(hud.contains(" N\n"));
        // Smaller y is higher on screen. Effects are expected soonest-ending first: Speed at 400
        // ticks above Strength at 1250, with the infinite Night Vision last.
        assertTrue(game.find("Speed")[1] < game.find("Strength II")[1], "soonest first");
        assertTrue(game.find("Strength II")[1] < game.find("Night Vision")[1], "infinite last");
        int[] w = game.find("W");
        int[] a = game.find("A");
        // Samples 2 px left of and 2 px below each label's drawn position. W is held since the
        // join line and A is not, so the two fills must differ.
        assertNotEquals(game.pixel(a[0] - 2, a[1] + 2), game.pixel(w[0] - 2, w[1] + 2), "held W lit");

        // With 3 decimals the y of 64 must read 64.000. Each frame() call draws a new frame.
        game.set(c -> c.coordinateDecimals = 3);
        game.run("pos 0 64 0 180");
        assertTrue(game.frame().contains(" N\n"));
        assertTrue(game.frame().contains(" 64.000\n"));
    }

    @Test
    void sessionAndCombatModulesDrawWhenSwitchedOn() throws Exception {
        Game game = new Game();
        game.set(c -> {
            c.session = true;
            c.combat = true;
        });
        // A join with no address is expected to show as Singleplayer.
        game.run("join");
        String hud = game.frame();
        for (String shown : new String[] {"TIME", "PLAYED", "MEM", "Singleplayer", "REACH", "MAX", "COMBO"}) {
            assertTrue(hud.contains(" " + shown + "\n"), shown + " in\n" + hud);
        }
        // (?s) lets .* cross lines, so this finds any line that ends in two digits, a colon and
        // two digits.
        assertTrue(hud.matches("(?s).* \\d\\d:\\d\\d\n.*"), "a 24-hour clock");
        // On 25565, Minecraft's default port, only the host is expected. Any other port, such as
        // 25570, keeps host:port.
        game.run("leave", "join play.example.net:25565");
        assertTrue(game.frame().contains(" play.example.net\n"));
        game.run("leave", "join play.example.net:25570");
        assertTrue(game.frame().contains(" play.example.net:25570\n"));
    }

    @Test
    void f1AndF3HideTheHud() throws Exception {
        Game game = new Game();
        // F1 is handled on key down in the launcher and flips an options flag, which hides the HUD
        // while hideWithF1 is on.
        game.run("join", "key f1 down", "key f1 up");
        assertEquals("", game.frame());
        game.set(c -> c.hideWithF1 = false);
        // With hideWithF1 off the HUD draws although the F1 flag is still set. F3 is then expected
        // to hide it anyway.
        assertTrue(game.frame().contains("IRIS CLIENT"));
        game.run("key f3 down", "key f3 up");
        assertEquals("", game.frame());
    }

    @Test
    void f6TurnsTheCoreModulesOffThenOn() throws Exception {
        Game game = new Game();
        game.set(c -> c.stats = false);
        game.run("join", "key f6 down", "key f6 up");
        // The action-bar message only appears when a tick runs after the press, so the tick's
        // output is compared. The press has also saved tag false to disk.
        assertEquals("[action bar] Iris HUD hidden\n", game.run("tick"));
        assertEquals("", game.frame());
        assertTrue(Game.config().contains("\"tag\": false"));
        game.run("key f6 down", "key f6 up");
        assertEquals("[action bar] Iris HUD shown\n", game.run("tick"));
        assertTrue(game.frame().contains("FPS"));

        // After leave, F6 is expected to do nothing: no message on the tick, and the file keeps
        // tag false.
        game.run("leave", "key f6 down", "key f6 up");
        assertEquals("", game.run("tick"));
        assertTrue(Game.config().contains("\"tag\": false"));
    }

    @Test
    void anEditOnDiskShowsAfterASecondAndAMalformedFileIsReplaced() throws Exception {
        Game game = new Game();
        game.run("join");
        // The file changes behind the game's back. The first frame still shows the tag because the
        // cached config has not been reread yet.
        Files.writeString(Game.CONFIG, Game.config().replace("\"tag\": true", "\"tag\": false"));
        assertTrue(game.frame().contains("IRIS CLIENT"));
        // wait sleeps in real time, so 1100 ms clears the one-second reload check with a margin.
        game.run("wait 1100");
        assertFalse(game.frame().contains("IRIS CLIENT"));

        // A file that no longer parses is expected to be replaced by defaults on the next reload,
        // bringing the tag back and writing tag true.
        Files.writeString(Game.CONFIG, "{ oops");
        game.run("wait 1100");
        assertTrue(game.frame().contains("IRIS CLIENT"));
        assertTrue(Game.config().contains("\"tag\": true"));
    }
}
