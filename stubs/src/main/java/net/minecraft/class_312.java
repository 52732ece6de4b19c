// Stand-in for Minecraft's Mouse (class_312): the cursor in GUI pixels and the buttons, routed to
// the open screen or else to the attack and use bindings.
package net.minecraft;

import net.fabricmc.loader.impl.launch.knot.Mixins;
import org.lwjgl.glfw.GLFW;

public class class_312 {
    private final class_310 client;
    private double x;
    private double y;
    private int held = -1;

    public class_312(class_310 client) {
        this.client = client;
    }

    public int x() {
        return (int) x;
    }

    public int y() {
        return (int) y;
    }

    /** Moves the cursor; with a button held and a screen open, drags. */
    public void moveTo(double newX, double newY) {
        double dx = newX - x;
        double dy = newY - y;
        x = newX;
        y = newY;
        if (held >= 0 && client.field_1755 != null) {
            client.field_1755.method_25403(x, y, held, dx, dy);
        }
    }

    /** onMouseButton: runs its mixins, then routes the button. */
    public void method_1601(long window, int button, int action, int mods) {
        Mixins.head(class_312.class, "method_1601", window, button, action, mods);
        // The window argument is ignored, unlike Minecraft, which drops events from other windows.
        boolean down = action == GLFW.GLFW_PRESS;
        if (down) {
            held = button;
        } else if (held == button) {
            held = -1;
        }
        class_437 screen = client.field_1755;
        if (screen != null) {
            if (down) {
                screen.method_25402(x, y, button);
                return;
            }
            screen.method_25406(x, y, button);
        }
        class_304.setKeyPressed(class_3675.class_307.field_1672, button, down);
    }
}
