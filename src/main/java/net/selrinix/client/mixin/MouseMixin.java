/*
 * Hooks the start of class_312.method_1601 and counts presses of button 0 as left clicks and
 * button 1 as right clicks in ClickTracker. It counts only while no screen is open and a player
 * exists.
 */
package net.selrinix.client.mixin;

import net.selrinix.client.IrisClient;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Counts left and right clicks from the mouse button callback.
 */
@Mixin(class_312.class)
public class MouseMixin {

    /**
     * These match GLFW's values: action 1 is a press, and buttons 0 and 1 are left and right.
     */
    private static final int GLFW_PRESS = 1;
    private static final int LEFT_BUTTON = 0;
    private static final int RIGHT_BUTTON = 1;

    @Inject(method = "method_1601", at = @At("HEAD"))
    private void irisclient$trackClicks(long window, int button, int action, int mods, CallbackInfo ci) {
        // Releases and other actions return here, so each physical click is counted once.
        if (action != GLFW_PRESS) return;
        class_310 client = class_310.method_1551();
        // Clicks inside an open screen are GUI clicks, not combat clicks.
        if (client == null || client.field_1755 != null || client.field_1724 == null) return;
        // Middle and extra buttons match neither branch and are not counted.
        if (button == LEFT_BUTTON) {
            IrisClient.clickTracker().recordLeft();
        } else if (button == RIGHT_BUTTON) {
            IrisClient.clickTracker().recordRight();
        }
    }
}
