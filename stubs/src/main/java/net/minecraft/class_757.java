// Stand-in for Minecraft's GameRenderer (class_757): the field of view.
package net.minecraft;

public class class_757 {
    private final class_310 client;

    public class_757(class_310 client) {
        this.client = client;
    }

    /** getFov: the FOV option. */
    public double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return client.field_1690.fov;
    }
}
