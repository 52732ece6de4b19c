// Stand-in for Minecraft's Entity (class_1297): a position, a facing and a 0.6 x 1.8 box.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;

    public void setPosition(double x, double y, double z, float yaw) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    /** getYaw. */
    public float method_36454() {
        return yaw;
    }

    /** getX. */
    public double method_23317() {
        return x;
    }

    /** getY. */
    public double method_23318() {
        return y;
    }

    /** getZ. */
    public double method_23321() {
        return z;
    }

    /** getBlockPos. */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** getUuid. */
    public UUID method_5667() {
        return uuid;
    }

    /** getEyePos. */
    public class_243 method_33571() {
        // Eye height is fixed at 1.62 for every entity; the game takes it from each entity's type
        // and pose.
        return new class_243(x, y + 1.62, z);
    }

    /** getBoundingBox. */
    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }
}
