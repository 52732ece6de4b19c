/*
 * Tests ClickTracker and CombatTracker with real sleeps. The sleeps run 50 and 100 ms past the
 * one- and three-second windows so the results stay stable.
 */
package net.selrinix.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TrackersTest {
    @Test
    void clicksCountForOneSecondAndAtMost64() throws InterruptedException {
        ClickTracker clicks = new ClickTracker();
        for (int i = 0; i < 70; i++) {
            clicks.recordLeft();
        }
        clicks.recordRight();
        // 70 left clicks count as 64, the cap, and right clicks are counted apart from left.
        assertEquals(64, clicks.leftCps());
        assertEquals(1, clicks.rightCps());
        Thread.sleep(1050);
        assertEquals(0, clicks.leftCps());
    }

    @Test
    void reachIgnoresOutOfRangeDistancesAndKeepsTheMaximum() {
        CombatTracker combat = new CombatTracker();
        combat.recordHit(3.2);
        combat.recordHit(2.5);
        combat.recordHit(0.0);
        combat.recordHit(-1.0);
        combat.recordHit(12.5);
        // 0.0, −1.0 and 12.5 are expected to be dropped, leaving last 2.5, max 3.2 and a combo of
        // 2.
        assertEquals(2.5, combat.lastReach());
        assertEquals(3.2, combat.maxReach());
        assertEquals(2, combat.combo());
    }

    @Test
    void theComboExpiresAfterThreeSeconds() throws InterruptedException {
        CombatTracker combat = new CombatTracker();
        combat.recordHit(3.0);
        // The wait passes the three-second window, so the combo is 0, and a new hit starts again
        // from 1.
        Thread.sleep(3100);
        assertEquals(0, combat.combo());
        combat.recordHit(3.0);
        assertEquals(1, combat.combo());
    }
}
