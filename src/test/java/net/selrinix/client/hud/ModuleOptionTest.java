/*
 * Tests numeric option rows taken by index from the modules' option lists, all against one shared
 * config loaded once.
 */
package net.selrinix.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.Locale;

import net.selrinix.client.Game;
import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.modules.KeystrokesModule;
import net.selrinix.client.hud.modules.StatsModule;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModuleOptionTest {
    private static IrisConfig config;

    @BeforeAll
    static void config() throws IOException {
        // The root locale makes the decimals print with a dot, as in "4.0×".
        Locale.setDefault(Locale.ROOT);
        Game.freshGameDir();
        config = IrisConfig.get();
    }

    /** Zoom strength: 1.5 to 10 in steps of 0.5. */
    private static ModuleOption.Number zoomStrength() {
        return (ModuleOption.Number) new KeystrokesModule().options().get(1);
    }

    @Test
    void nudgeClampsToTheRangeAndLandsOnTheStep() {
        ModuleOption.Number strength = zoomStrength();
        config.zoomFactor = 9.8f;
        // 9.8 + 0.5 would pass the 10 maximum, so the value clamps to 10.
        strength.nudge(config, 1);
        assertEquals(10.0, strength.get(config), 1e-6);
        config.zoomFactor = 1.7f;
        // 1.7 − 0.5 is 1.2, below the 1.5 minimum, so the value clamps to 1.5.
        strength.nudge(config, -1);
        assertEquals(1.5, strength.get(config), 1e-6);
        config.zoomFactor = 4.2f;
        // The result is expected to land on a multiple of 0.5, here 4.5, rather than 4.7.
        strength.nudge(config, 1);
        assertEquals(4.5, strength.get(config), 1e-6);
    }

    @Test
    void displayShowsTheDecimalsAndTheUnit() {
        config.zoomFactor = 4f;
        assertEquals("4.0×", zoomStrength().display(config));
        config.pingWarnAbove = 120;
        ModuleOption.Number warnAbove = (ModuleOption.Number) new StatsModule().options().get(4);
        assertEquals("120 ms", warnAbove.display(config));
    }
}
