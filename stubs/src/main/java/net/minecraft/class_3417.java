// Stand-in for Minecraft's SoundEvents (class_3417): the one sound the mod plays.
package net.minecraft;

public class class_3417 {
    /** UI_BUTTON_CLICK. */
    public static final class_6880.class_6883<class_3414> field_15015 = register("ui.button.click");

    private static class_6880.class_6883<class_3414> register(String id) {
        return new class_6880.class_6883<>(id, new class_3414(new class_2960(id)));
    }
}
