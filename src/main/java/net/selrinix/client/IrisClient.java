/*
 * Registers the client entry point: three key bindings (menu on Right Shift, HUD toggle on F6,
 * zoom on C), a HUD render hook and an end-of-tick hook. The render hook runs once per drawn HUD
 * frame: it counts the frame, advances the zoom and draws the HUD. The tick hook reads the keys.
 * The frame, click and combat trackers are static singletons exposed through accessors, so every
 * caller shares one instance of each.
 */
package net.selrinix.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.selrinix.client.gui.ClickGuiScreen;
import net.selrinix.client.hud.HudRenderer;
import net.selrinix.client.util.ClickTracker;
import net.selrinix.client.util.CombatTracker;
import net.selrinix.client.util.FrameStats;
import net.selrinix.client.util.ZoomHandler;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IrisClient implements ClientModInitializer {
    public static final String MOD_ID = "irisclient";
    public static final Logger LOGGER = LoggerFactory.getLogger("Iris Client");

    private static final FrameStats FRAME_STATS = new FrameStats();
    private static final ClickTracker CLICK_TRACKER = new ClickTracker();
    private static final CombatTracker COMBAT_TRACKER = new CombatTracker();
    /**
     * Assigned in onInitializeClient; the tick hook reads them, so they stay null until
     * registration has run.
     */
    private static class_304 openMenu;
    private static class_304 toggleHud;
    private static class_304 zoomKey;

    public static FrameStats frameStats() {
        return FRAME_STATS;
    }

    public static ClickTracker clickTracker() {
        return CLICK_TRACKER;
    }

    public static CombatTracker combatTracker() {
        return COMBAT_TRACKER;
    }

    private HudRenderer renderer;

    @Override
    public void onInitializeClient() {
        renderer = new HudRenderer();

        openMenu = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.irisclient.open_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_RIGHT_SHIFT,
                "category.irisclient"
        ));
        toggleHud = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.irisclient.toggle_hud",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_F6,
                "category.irisclient"
        ));
        zoomKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.irisclient.zoom",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_C,
                "category.irisclient"
        ));

        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            FRAME_STATS.frame();
            ZoomHandler.tick();
            renderer.render(context, class_310.method_1551());
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Zoom counts as held only while the key is down and no screen is open, so opening a
            // menu mid-zoom releases it.
            ZoomHandler.setHeld(zoomKey.method_1434() && client.field_1755 == null);
            while (openMenu.method_1436()) {
                client.method_1507(new ClickGuiScreen(renderer.modules()));
            }
            while (toggleHud.method_1436()) {
                // The six core module flags act as one switch. If any one is on, all six go off,
                // and only when all six are off do they all turn on; for example, with just
                // compass on, anyOn is true and every flag becomes false. The session and combat
                // flags are left untouched.
                IrisConfig config = IrisConfig.get();
                boolean anyOn = config.tag || config.stats || config.compass
                        || config.keys || config.potions || config.armor;
                boolean next = !anyOn;
                config.tag = next;
                config.stats = next;
                config.compass = next;
                config.keys = next;
                config.potions = next;
                config.armor = next;
                config.save();
                // The player is null outside a world, so the message is skipped there; true sends
                // it to the action bar overlay rather than to chat.
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(
                            class_2561.method_43470("Iris HUD " + (next ? "shown" : "hidden")),
                            true
                    );
                }
            }
        });

        // The first get() here also writes a default config file when none exists yet.
        IrisConfig config = IrisConfig.get();
        LOGGER.info("Iris Client HUD ready — accent hue {}, scale {}", config.accentHue, config.scale);
    }
}
