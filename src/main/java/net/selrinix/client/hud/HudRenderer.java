package net.selrinix.client.hud;

import java.util.ArrayList;
import java.util.List;

import net.selrinix.client.IrisClient;
import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.modules.ArmourModule;
import net.selrinix.client.hud.modules.CombatModule;
import net.selrinix.client.hud.modules.CompassModule;
import net.selrinix.client.hud.modules.KeystrokesModule;
import net.selrinix.client.hud.modules.PotionsModule;
import net.selrinix.client.hud.modules.SessionModule;
import net.selrinix.client.hud.modules.StatsModule;
import net.selrinix.client.hud.modules.TagModule;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Measures and paints every HUD module.
 *
 * <p>Enabled state and anchor are read from {@link IrisConfig} on the fly.
 */
public final class HudRenderer {

    /** Registered modules, in registration order. */
    private final List<HudModule> modules = new ArrayList<>();

    public HudRenderer() {
        modules.add(new TagModule());
        modules.add(new StatsModule());
        modules.add(new CompassModule());
        modules.add(new KeystrokesModule());
        modules.add(new PotionsModule());
        modules.add(new ArmourModule());
        modules.add(new SessionModule());
        modules.add(new CombatModule());
    }

    /** All registered modules, in registration order. */
    public List<HudModule> modules() {
        return modules;
    }

    /** The live-tunable HUD size, clamped to a legible floor and ceiling. */
    public static float scaleOf(IrisConfig config) {
        return Math.max(0.5f, Math.min(2.0f, config.scale));
    }

    /** Paints the active HUD each frame. Suppressed by F1 and while the debug screen is shown. */
    public void render(class_332 context, class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        IrisConfig config = IrisConfig.get();
        // The field checked here follows the F1 hide-GUI state, and this check only applies when
        // the user has hideWithF1 turned on.
        if (config.hideWithF1 && client.field_1690.field_1842) {
            return;
        }
        // Stay out of the way of the debug screen.
        if (client.method_53526().method_53536()) {
            return;
        }

        renderAll(context, client, config, false);
    }

    /**
     * Paints every module's box — including disabled and unavailable ones when
     * {@code editing} — at its current position and size.
     */
    public void renderAll(class_332 context, class_310 client, IrisConfig config, boolean editing) {
        class_327 font = client.field_1772;

        float scale = scaleOf(config);
        // Divide by scale so module layout works in pre-scale units; at 2× on a 1920-wide screen
        // this gives 960.
        int screenWidth = Math.round(context.method_51421() / scale);
        int screenHeight = Math.round(context.method_51443() / scale);

        // Scale the whole HUD about the top-left, then drop every module at its
        // scaled box. The scale is its own matrix frame, so it never leaks out.
        context.method_51448().method_22903();
        // Only x and y are scaled; z stays at 1.
        context.method_51448().method_22905(scale, scale, 1.0f);
        try {
            for (HudModule module : modules) {
                // Edit mode draws every module so the user can place ones that are off or
                // unavailable.
                if (!editing && (!module.isEnabled(config) || !module.isAvailable(client))) {
                    continue;
                }

                int[] box = boxOf(module, client, font, config, screenWidth, screenHeight);
                try {
                    module.render(context, client, font, config, box[0], box[1]);
                } catch (Exception e) {
                    // A failing module must never be able to take the HUD down.
                    IrisClient.LOGGER.warn("HUD module '{}' failed to render: {}", module.id, e.toString());
                }
            }
        } finally {
            // Pops in finally so an exception from the isEnabled or width calls still leaves the
            // matrix stack balanced.
            context.method_51448().method_22909();
        }
    }

    /**
     * The measured rectangle {@code {x, y, width, height}} of a module in HUD-scaled
     * pixels, clamped to the screen.
     */
    public int[] boxOf(HudModule module, class_310 client, class_327 font,
                       IrisConfig config, int screenWidth, int screenHeight) {
        // A minimum of 8 keeps even empty modules grabbable.
        int width = Math.max(8, module.width(client, font, config));
        int height = Math.max(8, module.height(client, font, config));

        float[] position = module.position(config);
        // For example, a fraction of 0.5 on a 960 screen gives x = 480 before clamping.
        int x = Math.round(position[0] * screenWidth);
        int y = Math.round(position[1] * screenHeight);

        // Clamps the far edge first, then zero; a box wider than the screen therefore sits at 0.
        x = Math.max(0, Math.min(screenWidth - width, x));
        y = Math.max(0, Math.min(screenHeight - height, y));
        return new int[] {x, y, width, height};
    }
}
