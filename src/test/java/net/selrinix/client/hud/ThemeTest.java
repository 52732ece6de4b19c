/*
 * Checks byThreshold at each edge. A value equal to a threshold does not count as past it, so 90
 * against a warn of 90 stays plain and 45 against a bad of 45 is amber. The colours repeat Theme's
 * private constants, which the test cannot reach.
 */
package net.selrinix.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ThemeTest {
    private static final int PLAIN = -923654;
    private static final int AMBER = -801448;
    private static final int RED = -30065;

    @Test
    void higherIsBetterTurnsAmberUnderWarnAndRedUnderBad() {
        assertEquals(PLAIN, Theme.byThreshold(90, 90, 45, true));
        assertEquals(AMBER, Theme.byThreshold(89, 90, 45, true));
        assertEquals(AMBER, Theme.byThreshold(45, 90, 45, true));
        assertEquals(RED, Theme.byThreshold(44, 90, 45, true));
    }

    @Test
    void lowerIsBetterTurnsAmberAboveWarnAndRedAboveBad() {
        assertEquals(PLAIN, Theme.byThreshold(60, 60, 120, false));
        assertEquals(AMBER, Theme.byThreshold(61, 60, 120, false));
        assertEquals(AMBER, Theme.byThreshold(120, 60, 120, false));
        assertEquals(RED, Theme.byThreshold(121, 60, 120, false));
    }
}
