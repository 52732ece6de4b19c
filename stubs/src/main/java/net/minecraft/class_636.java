// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): attacks.
package net.minecraft;

public class class_636 {
    /** attackEntity: the stand-in has no world to hit. */
    public void method_2918(class_1657 player, class_1297 target) {
    }
}
