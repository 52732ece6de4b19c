// Stand-in for Minecraft's GameOptions (class_315): the F1 state, movement and mouse bindings, FOV.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    private static final class_3675.class_307 KEY = class_3675.class_307.field_1668;
    private static final class_3675.class_307 MOUSE = class_3675.class_307.field_1672;

    /** hudHidden, flipped by F1. */
    public boolean field_1842;
    public final class_304 field_1894 = new class_304("key.forward", KEY, GLFW.GLFW_KEY_W, "key.categories.movement");
    public final class_304 field_1913 = new class_304("key.left", KEY, GLFW.GLFW_KEY_A, "key.categories.movement");
    public final class_304 field_1881 = new class_304("key.back", KEY, GLFW.GLFW_KEY_S, "key.categories.movement");
    public final class_304 field_1849 = new class_304("key.right", KEY, GLFW.GLFW_KEY_D, "key.categories.movement");
    public final class_304 field_1886 = new class_304("key.attack", MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    /**
     * The field of view is a fixed 70 here, unlike Minecraft, where it is an option the player can
     * change.
     */
    public final int fov = 70;
}
