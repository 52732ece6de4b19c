// Stand-in for Minecraft's PositionedSoundInstance (class_1109).
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_6880<class_3414> sound;

    private class_1109(class_6880<class_3414> sound) {
        this.sound = sound;
    }

    /** master: a UI sound, at the given pitch. */
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {
        // Pitch is ignored, unlike Minecraft, which keeps it.
        return new class_1109(sound);
    }

    @Override
    public class_2960 method_4775() {
        return sound.comp_349().method_14833();
    }
}
