// Stand-in for Minecraft's StatusEffect (class_1291): a name and a colour.
package net.minecraft;

public class class_1291 {
    private final class_2561 name;
    private final int color;

    public class_1291(String name, int color) {
        this.name = class_2561.method_43470(name);
        this.color = color;
    }

    /** getName. */
    public class_2561 method_5560() {
        return name;
    }

    /** getColor. */
    public int method_5556() {
        return color;
    }
}
