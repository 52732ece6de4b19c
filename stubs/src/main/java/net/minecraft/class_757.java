// Stand-in for Minecraft's GameRenderer (class_757): the field of view, with its mixins.
package net.minecraft;

import net.fabricmc.loader.impl.launch.knot.Mixins;

public class class_757 {
    private final class_310 client;

    public class_757(class_310 client) {
        this.client = client;
    }

    /** getFov: the FOV option, as the RETURN mixins leave it. */
    public double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        // Ignores changingFov and the game's FOV effects.
        double fov = client.field_1690.fov;
        return Mixins.atReturn(class_757.class, "method_3196", fov, camera, tickDelta, changingFov);
    }
}
