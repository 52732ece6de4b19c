// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect, its ticks left and level.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> effect;
    private final int duration;
    private final int amplifier;

    /** A duration of -1 is infinite. */
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getEffectType. */
    public class_6880<class_1291> method_5579() {
        return effect;
    }

    /** getDuration, in ticks. */
    public int method_5584() {
        return duration;
    }

    /** getAmplifier. */
    public int method_5578() {
        return amplifier;
    }

    /** isInfinite. */
    public boolean method_48559() {
        return duration == -1;
    }
}
