// Stand-in for Minecraft's DebugHud (class_340): whether the F3 screen shows.
package net.minecraft;

public class class_340 {
    private boolean shown;

    public void toggle() {
        shown = !shown;
    }

    /** shouldShowDebugHud. */
    public boolean method_53536() {
        return shown;
    }
}
