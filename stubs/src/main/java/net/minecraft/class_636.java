// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): attacks, with their mixins.
package net.minecraft;

import net.fabricmc.loader.impl.launch.knot.Mixins;

public class class_636 {
    /** attackEntity: runs its mixins; the stand-in has no world to hit. */
    public void method_2918(class_1657 player, class_1297 target) {
        Mixins.head(class_636.class, "method_2918", player, target);
    }
}
