// Stand-in for Minecraft's SoundManager (class_1144): playing a sound prints its id.
package net.minecraft;

public class class_1144 {
    /** play. */
    public void method_4873(class_1113 sound) {
        System.out.println("[sound] " + sound.method_4775());
    }
}
