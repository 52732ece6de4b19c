// Stand-in for Fabric API's KeyBindingHelper.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    /** The binding, which its key's presses reach from its construction on. */
    public static class_304 registerKeyBinding(class_304 binding) {
        // This only returns the binding, while Fabric also adds it to the game's controls list.
        return binding;
    }
}
