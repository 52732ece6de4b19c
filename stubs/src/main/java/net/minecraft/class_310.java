// Stand-in for Minecraft's MinecraftClient (class_310): the game's state, without a world
// simulation: the player, world, open screen, options, and the parts that the launcher drives.
package net.minecraft;

public class class_310 {
    public static final int GUI_WIDTH = 960;
    public static final int GUI_HEIGHT = 540;

    private static class_310 instance;

    /** player. */
    public class_746 field_1724;
    /** world. */
    public class_638 field_1687;
    /** currentScreen. */
    public class_437 field_1755;
    /** options. */
    public final class_315 field_1690 = new class_315();
    /** textRenderer. */
    public final class_327 field_1772 = new class_327();

    public final class_312 mouse = new class_312(this);
    public final class_636 interactionManager = new class_636();
    public final class_757 gameRenderer = new class_757(this);
    private final class_340 debugHud = new class_340();
    private final class_1144 soundManager = new class_1144();
    private class_634 networkHandler;
    private class_642 serverEntry;

    private int currentFps;
    private int fpsCounter;
    private long nextFpsUpdate = System.currentTimeMillis();

    public class_310() {
        instance = this;
    }

    /** getInstance. */
    public static class_310 method_1551() {
        return instance;
    }

    /** Enters a world: singleplayer when address is null, else the server at address. */
    public void join(String address) {
        field_1724 = new class_746();
        field_1724.setPosition(0, 64, 0, 0f);
        field_1687 = new class_638("plains");
        networkHandler = new class_634();
        networkHandler.addPlayer(field_1724.method_5667());
        serverEntry = address == null ? null : new class_642(address);
    }

    /** Back to the title screen. */
    public void leave() {
        field_1724 = null;
        field_1687 = null;
        networkHandler = null;
        serverEntry = null;
        method_1507(null);
    }

    /** Counts a frame; once a second the count becomes the FPS. */
    public void frameDrawn() {
        fpsCounter++;
        long now = System.currentTimeMillis();
        while (now >= nextFpsUpdate + 1000L) {
            currentFps = fpsCounter;
            fpsCounter = 0;
            nextFpsUpdate += 1000L;
        }
    }

    /** setScreen: stores the screen and inits it at the GUI size. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            // The old screen gets no removed call, unlike Minecraft.
            screen.method_25423(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** getDebugHud. */
    public class_340 method_53526() {
        return debugHud;
    }

    /** getCurrentFps. */
    public int method_47599() {
        return currentFps;
    }

    /** getNetworkHandler. */
    public class_634 method_1562() {
        return networkHandler;
    }

    /** isInSingleplayer. */
    public boolean method_1542() {
        // Singleplayer here means a player with no server entry; Minecraft checks for its
        // integrated server.
        return field_1724 != null && serverEntry == null;
    }

    /** getCurrentServerEntry. */
    public class_642 method_1558() {
        return serverEntry;
    }

    /** getSoundManager. */
    public class_1144 method_1483() {
        return soundManager;
    }
}
