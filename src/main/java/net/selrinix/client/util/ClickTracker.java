package net.selrinix.client.util;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Real left and right click counting.
 *
 * <p>The mouse mixin records these on the button callback itself.
 */
public final class ClickTracker {

    private static final long WINDOW_MS = 1000;
    // Enough headroom for a generous autoclicker; anything beyond this in one
    // second is not a click rate anyone will read.
    private static final int MAX_TRACKED = 64;

    private final Deque<Long> left = new ArrayDeque<>();
    private final Deque<Long> right = new ArrayDeque<>();

    public void recordLeft() { record(left); }
    public void recordRight() { record(right); }

    /**
     * Caps each buffer at 64 entries, so reported CPS never exceeds 64.
     */
    private void record(Deque<Long> buffer) {
        buffer.addLast(System.currentTimeMillis());
        while (buffer.size() > MAX_TRACKED) buffer.removeFirst();
    }

    public int leftCps() { return countWithinWindow(left); }
    public int rightCps() { return countWithinWindow(right); }

    /**
     * Drops entries older than one second before counting; this mutates the buffer, so reading
     * also trims it.
     */
    private int countWithinWindow(Deque<Long> buffer) {
        long cutoff = System.currentTimeMillis() - WINDOW_MS;
        while (!buffer.isEmpty() && buffer.peekFirst() < cutoff) buffer.removeFirst();
        return buffer.size();
    }
}
