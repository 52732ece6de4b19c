/*
 * Calls IrisConfig directly, with no launcher. Each test first empties the game directory and
 * drops the cached config, so get() reads or writes the file afresh.
 */
package net.selrinix.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class IrisConfigTest {
    @BeforeEach
    void fresh() throws IOException {
        Game.freshGameDir();
    }

    @Test
    void aMissingFileIsWrittenWithDefaults() throws IOException {
        assertTrue(IrisConfig.get().tag);
        assertTrue(Game.config().contains("\"accentHue\": 274"));
    }

    @Test
    void aMalformedFileIsReplacedByDefaults() throws IOException {
        Files.createDirectories(Game.CONFIG.getParent());
        // The object is cut off after a comma, so the JSON cannot parse.
        Files.writeString(Game.CONFIG, "{ \"tag\": false, ");
        assertTrue(IrisConfig.get().tag);
        assertTrue(Game.config().contains("\"tag\": true"));
    }

    @Test
    void aHandEditIsReadAfterTheReloadInterval() throws Exception {
        IrisConfig.get();
        Files.writeString(Game.CONFIG, Game.config().replace("\"tag\": true", "\"tag\": false"));
        // Right after the edit, get() still returns the cached tag true. Only after 1100 ms is the
        // file read again.
        assertTrue(IrisConfig.get().tag);
        Thread.sleep(1100);
        assertFalse(IrisConfig.get().tag);
    }

    @Test
    void aNullPositionsIsSurvived() throws IOException {
        Files.createDirectories(Game.CONFIG.getParent());
        Files.writeString(Game.CONFIG, "{ \"positions\": null }");
        IrisConfig config = IrisConfig.get();
        // A JSON null for positions must not break lookups: positionFor falls back to the given
        // defaults, and clearPositions then setPosition still work.
        assertArrayEquals(new float[] {0.1f, 0.2f}, config.positionFor("tag", 0.1f, 0.2f));
        config.clearPositions();
        config.setPosition("tag", 0.5f, 0.25f);
        assertEquals(0.5f, config.positionFor("tag", 0.1f, 0.2f)[0]);
    }
}
