// Stand-in for Minecraft's ItemStack (class_1799): only durability.
package net.minecraft;

public class class_1799 {
    /** EMPTY. */
    public static final class_1799 field_8037 = new class_1799(0, 0);

    private final int maxDamage;
    private final int damage;

    public class_1799(int maxDamage, int damage) {
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    /** isEmpty. */
    public boolean method_7960() {
        // Only EMPTY is empty here; the game also counts air or zero-count stacks.
        return this == field_8037;
    }

    /** isDamageable. */
    public boolean method_7963() {
        return maxDamage > 0;
    }

    /** getMaxDamage. */
    public int method_7936() {
        return maxDamage;
    }

    /** getDamage. */
    public int method_7919() {
        return damage;
    }
}
