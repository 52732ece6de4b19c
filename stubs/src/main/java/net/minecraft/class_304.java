// Stand-in for Minecraft's KeyBinding (class_304): a key or mouse button that counts its presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final class_3675.class_307 type;
    private final int code;
    private boolean pressed;
    private int timesPressed;

    /** Like the game's, a new binding is reached by presses of its key. */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.type = type;
        this.code = code;
        ALL.add(this);
    }

    /** A press sets pressed and counts one press on each binding of that key; a release clears it. */
    public static void setKeyPressed(class_3675.class_307 type, int code, boolean down) {
        // Every binding of the key is updated, unlike Minecraft, where a key maps to one binding.
        for (class_304 binding : ALL) {
            if (binding.type == type && binding.code == code) {
                binding.pressed = down;
                if (down) {
                    binding.timesPressed++;
                }
            }
        }
    }

    /** Forgets every binding, for a new game. */
    public static void clearAll() {
        ALL.clear();
    }

    /** isPressed. */
    public boolean method_1434() {
        return pressed;
    }

    /** wasPressed: uses up one counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
