package net.selrinix.client.hud;

import java.util.List;

import net.selrinix.client.IrisConfig;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Base class for every HUD module.
 *
 * <p>Built-in modules (Tag, Potions, Compass, …) extend this. The {@link #id} doubles
 * as the key under which the module's position is saved.
 *
 * <h2>What to override</h2>
 * <ul>
 *   <li>{@link #isEnabled} / {@link #setEnabled} — persist on/off in your module's own field.</li>
 *   <li>{@link #options()} — optional; the knobs shown on the module's settings screen.</li>
 *   <li>{@link #width} / {@link #height} — the box, used for layout and clamping.</li>
 *   <li>{@link #render} — draw inside the box. Coordinates are in pixels at {@link IrisConfig#scale}
 *       and are already clamped on-screen.</li>
 *   <li>{@link #isAvailable} — gate the module when it makes no sense. Defaults to "in a world".
 *       Any exception thrown by {@link #render} is caught and logged, so HUD code can never crash
 *       the client.</li>
 * </ul>
 */
public abstract class HudModule {

    /** Inner padding for module content. */
    public static final int PAD = 4;
    /** Vertical gap between wrapped text lines. */
    public static final int LINE_GAP = 2;

    /** Stable id — the saved-state key. Never change it once a user may have saved a position. */
    public final String id;

    /**
     * Used as the settings screen title and the header text.
     */
    public final String displayName;

    private final float defaultX;
    private final float defaultY;

    protected HudModule(String id, String displayName, float defaultX, float defaultY) {
        this.id = id;
        this.displayName = displayName;
        this.defaultX = defaultX;
        this.defaultY = defaultY;
    }

    /**
     * The module's on-screen anchor as {@code {xFraction, yFraction}} of the top-left corner,
     * falling back to the default and honouring any position the user has saved for {@link #id}.
     */
    public float[] position(IrisConfig config) {
        // The returned pair holds fractions of screen width and height, not pixels.
        return config.positionFor(id, defaultX, defaultY);
    }

    public float defaultX() {
        return defaultX;
    }

    public float defaultY() {
        return defaultY;
    }

    public abstract boolean isEnabled(IrisConfig config);

    public abstract void setEnabled(IrisConfig config, boolean enabled);

    /**
     * The knobs this module exposes on its settings screen. Override and return
     * {@link ModuleOption.Toggle} / {@link ModuleOption.Number} to make any setting appear there.
     * Return an empty list (the default) for a module with nothing to configure.
     */
    public List<ModuleOption> options() {
        return List.of();
    }

    /** @return whether it is sensible to show this module right now (defaults to "in a world"). */
    public boolean isAvailable(class_310 client) {
        // Without a player there is no world to show data for.
        return client.field_1724 != null;
    }

    /** Pixel width of the box. */
    public abstract int width(class_310 client, class_327 font, IrisConfig config);

    /** Pixel height of the box. */
    public abstract int height(class_310 client, class_327 font, IrisConfig config);

    /** Draw in the box at origin ({@code x}, {@code y}). */
    public abstract void render(class_332 context, class_310 client, class_327 font,
                                IrisConfig config, int x, int y);

    // ---------------------------------------------------------------------
    // Convenience helpers for modules that just want a themed panel.
    // ---------------------------------------------------------------------

    /** A themed plate: panel fill, hairline border, and an accent rule on the left. */
    protected void plate(class_332 context, IrisConfig config, int x, int y, int width, int height) {
        context.method_25294(x, y, x + width, y + height, Theme.panel(config));
        int border = Theme.border(config);
        // The four one-pixel strips below lie inside the box, so the border doesn't change its
        // outer size.
        context.method_25294(x, y, x + width, y + 1, border);
        context.method_25294(x, y + height - 1, x + width, y + height, border);
        context.method_25294(x, y, x + 1, y + height, border);
        context.method_25294(x + width - 1, y, x + width, y + height, border);
        // Drawn last so the accent overwrites the left border line.
        context.method_25294(x, y, x + 1, y + height, Theme.accent(config));
    }

    protected void text(class_332 context, class_327 font, IrisConfig config,
                        String value, int x, int y, int colour) {
        // Shadow follows the global config so every module matches.
        context.method_51433(font, value, x, y, colour, config.shadow);
    }

    protected void textRight(class_332 context, class_327 font, IrisConfig config,
                             String value, int rightEdge, int y, int colour) {
        // The right edge is exclusive: text ends just before rightEdge.
        context.method_51433(font, value, rightEdge - font.method_1727(value), y, colour, config.shadow);
    }
}
