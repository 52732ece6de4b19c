package net.selrinix.client.util;

/**
 * Last and maximum attack reach, plus hit-to-hit combo detection.
 */
public final class CombatTracker {

    /** A gap longer than this between hits resets the combo. */
    private static final long COMBO_TIMEOUT_MS = 3000;

    private double lastReach = 0.0;
    private double maxReach = 0.0;
    private int combo = 0;
    private long lastHitAt = 0L;

    /** Called when an attack actually lands on an entity. */
    public void recordHit(double distance) {
        // Non-positive or over 12-block distances are discarded and touch neither reach nor combo.
        if (distance <= 0.0 || distance > 12.0) return;
        lastReach = distance;
        if (distance > maxReach) maxReach = distance;

        long now = System.currentTimeMillis();
        // The first hit ever compares against 0 and so always starts a combo at 1.
        combo = (now - lastHitAt <= COMBO_TIMEOUT_MS) ? combo + 1 : 1;
        lastHitAt = now;
    }

    /** Current combo, expired if nothing has hit for {@link #COMBO_TIMEOUT_MS}. */
    public int combo() {
        // The combo is cleared lazily when read, not by a timer.
        if (System.currentTimeMillis() - lastHitAt > COMBO_TIMEOUT_MS) combo = 0;
        return combo;
    }

    public double lastReach() { return lastReach; }
    public double maxReach() { return maxReach; }

    public void resetSession() {
        lastReach = 0.0;
        maxReach = 0.0;
        combo = 0;
        lastHitAt = 0L;
    }
}
