package net.selrinix.client.util;

import java.util.Arrays;

/**
 * Per-frame timing, kept in a ring buffer so the 1% low can be computed without
 * ever growing.
 */
public final class FrameStats {

    /** Five seconds at 120Hz, which is a generous ceiling for a Minecraft client. */
    private static final int WINDOW = 600;

    /** Frame times in nanoseconds. A ring, so this is allocated exactly once. */
    private final long[] frameTimesNanos = new long[WINDOW];
    private int count = 0;
    private int cursor = 0;
    private long lastFrameNanos = 0L;

    /** When the 1% low was last recomputed, and its cached value. */
    private long lastLowUpdate = 0L;
    private int cachedOnePercentLow = 0;

    /** Called once per rendered frame. Cheap: one subtraction and a store. */
    public void frame() {
        long now = System.nanoTime();
        if (lastFrameNanos != 0L) {
            long delta = now - lastFrameNanos;
            // A gap of a second or more is a stall, not a frame, and is dropped. Both deltas only
            // ever fill the ring, never shrink it.
            if (delta > 0 && delta < 1_000_000_000L) { // ignore pauses and alt-tab
                frameTimesNanos[cursor] = delta;
                cursor = (cursor + 1) % WINDOW;
                if (count < WINDOW) count++;
            }
        }
        lastFrameNanos = now;
    }

    /**
     * The 1% low: the frame rate you are actually feeling, not the one you are
     * told about.
     *
     * Average FPS flatters anything with periodic hitches.
     *
     * Recomputed at most twice a second and only once at least 20 frames are
     * recorded; otherwise the cached value is returned.
     */
    public int onePercentLow() {
        long now = System.currentTimeMillis();
        // Until 20 frames exist, the cached value (0 after reset) is returned, which StatsModule
        // treats as "not ready".
        if (now - lastLowUpdate < 500 || count < 20) return cachedOnePercentLow;
        lastLowUpdate = now;

        long[] sorted = new long[count];
        // Copying the first count slots is the whole valid data: once count hits WINDOW the ring
        // is full, and before that slots fill from 0.
        System.arraycopy(frameTimesNanos, 0, sorted, 0, count);
        Arrays.sort(sorted);

        // The frame time at the 99th percentile of the ascending sort.
        int index = Math.max(0, (int) Math.floor(count * 0.99) - 1);
        long worst = sorted[Math.min(index, count - 1)];
        cachedOnePercentLow = worst > 0 ? (int) (1_000_000_000L / worst) : 0;
        return cachedOnePercentLow;
    }

    /**
     * lastLowUpdate is not reset, so a fresh value can still wait up to 500 ms.
     */
    public void reset() {
        count = 0;
        cursor = 0;
        lastFrameNanos = 0L;
        cachedOnePercentLow = 0;
    }
}
