package net.selrinix.client.util;

import net.selrinix.client.IrisConfig;

/**
 * Tracks the zoom state and how far along the ease curve it currently is.
 *
 * <p>Zooming is a smaller field of view. This component owns the animation; the
 * {@link net.selrinix.client.mixin.ZoomMixin} applies {@link #progress()} to the
 * camera's FOV.
 */
public final class ZoomHandler {

    /** The key is physically held. */
    private static boolean held = false;

    /** 0 at normal view, 1 fully zoomed. This is what the mixin reads. */
    private static float progress = 0f;
    private static long lastUpdateNanos = 0L;

    private ZoomHandler() { }

    public static void setHeld(boolean down) { held = down; }

    public static boolean isHeld() { return held; }

    /**
     * Advances the animation toward its target, or snaps to it when smoothing
     * is off.
     */
    public static void tick() {
        long now = System.nanoTime();
        // The first tick assumes about 60 fps; dt is capped at 0.1 s so a long stall cannot jump
        // the animation in one step.
        float dt = lastUpdateNanos == 0L ? 0.016f
                : Math.min(0.1f, (now - lastUpdateNanos) / 1_000_000_000f);
        lastUpdateNanos = now;

        IrisConfig cfg = IrisConfig.get();
        float target = (held && cfg.zoom) ? 1f : 0f;

        if (!cfg.zoomSmooth) {
            progress = target;
            return;
        }

        // Exponential approach with a 14/s rate, a time constant of about 70ms.
        float rate = 14f;
        // Frame-rate independent: each tick covers 1 - e^(-14 dt) of the remaining gap, about 20%
        // at 16 ms.
        float step = 1f - (float) Math.exp(-rate * dt);
        progress += (target - progress) * step;
        // Snaps the tail so progress reaches exactly 0 or 1 and ZoomMixin's 0.001 check can skip
        // work.
        if (Math.abs(progress - target) < 0.001f) progress = target;
    }

    public static float progress() { return progress; }
}
