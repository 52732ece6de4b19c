// Stand-in for Minecraft's Box (class_238): an axis-aligned box.
package net.minecraft;

public class class_238 {
    private final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    /** squaredMagnitude: the squared distance from the point to the box's nearest point, 0 inside. */
    public double method_49271(class_243 pos) {
        double dx = Math.max(Math.max(minX - pos.field_1352, pos.field_1352 - maxX), 0);
        double dy = Math.max(Math.max(minY - pos.field_1351, pos.field_1351 - maxY), 0);
        double dz = Math.max(Math.max(minZ - pos.field_1350, pos.field_1350 - maxZ), 0);
        return dx * dx + dy * dy + dz * dz;
    }
}
