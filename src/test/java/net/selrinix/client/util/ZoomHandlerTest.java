/*
 * Drives ZoomHandler's static state through setHeld and then tick, reading progress from 0 to 1.
 * With smoothing off, one tick snaps progress to 1 or to 0. With smoothing on, the 20 ms sleeps
 * give each tick time to move progress only partway.
 */
package net.selrinix.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.selrinix.client.Game;
import net.selrinix.client.IrisConfig;
import org.junit.jupiter.api.Test;

class ZoomHandlerTest {
    @Test
    void snapsWithSmoothingOffAndEasesWithItOn() throws IOException, InterruptedException {
        Game.freshGameDir();
        IrisConfig.get().zoomSmooth = false;
        ZoomHandler.setHeld(true);
        ZoomHandler.tick();
        assertEquals(1f, ZoomHandler.progress());
        ZoomHandler.setHeld(false);
        ZoomHandler.tick();
        assertEquals(0f, ZoomHandler.progress());

        IrisConfig.get().zoomSmooth = true;
        ZoomHandler.setHeld(true);
        Thread.sleep(20);
        ZoomHandler.tick();
        float first = ZoomHandler.progress();
        Thread.sleep(20);
        ZoomHandler.tick();
        // Progress must rise between the two ticks and still be short of 1 after about 40 ms.
        assertTrue(first > 0f && first < ZoomHandler.progress() && ZoomHandler.progress() < 1f);
    }
}
