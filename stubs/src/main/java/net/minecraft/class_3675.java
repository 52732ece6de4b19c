// Stand-in for Minecraft's InputUtil (class_3675): only its input types.
package net.minecraft;

public class class_3675 {
    /** InputUtil.Type: KEYSYM for keyboard keys, MOUSE for mouse buttons. */
    public enum class_307 {
        /**
         * The game's enum also has SCANCODE between these two.
         */
        field_1668, field_1672
    }
}
