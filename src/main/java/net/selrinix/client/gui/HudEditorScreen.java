/*
 * Edits HUD module positions by dragging: the screen redraws the live HUD through its HudRenderer,
 * hit-tests the cursor against each module's box, and moves the grabbed module with snapping and
 * clamping. Mouse input arrives in screen pixels but boxes and stored positions live in HUD space,
 * which is screen pixels divided by the config scale, so each handler recomputes that scale and
 * the HUD-space screen size. A press sets the dragged module and its grab offset, each drag event
 * writes a normalised position into the config, and release saves it. Render layers the
 * background, the live HUD, outlines and labels, a hint panel and two animated footer buttons.
 */
package net.selrinix.client.gui;

import java.util.List;
import java.util.Objects;

import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.HudModule;
import net.selrinix.client.hud.HudRenderer;
import net.selrinix.client.hud.Theme;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * A layout editor for the HUD: the modules are drawn live, the hovered one is outlined in the
 * accent colour, and each can be dragged anywhere with snapping to the screen edges and centre.
 * Positions are stored as normalised fractions of the screen size.
 */
public class HudEditorScreen extends class_437 {
    /** Pixels of snap range against the screen edges and centre lines. */
    private static final int SNAP_PIXELS = 6;

    /**
     * Screen that closing hands back to the client.
     */
    private final class_437 parent;
    /**
     * moduleAt scans this list from the end, so later entries win where boxes overlap.
     */
    private final List<HudModule> modules;
    private final HudRenderer renderer = new HudRenderer();

    /**
     * Non-null only between a left press on a module and the next mouse release; the grab offsets
     * keep the cursor's HUD-space distance from the box's top-left so the module doesn't jump
     * under the cursor.
     */
    private HudModule dragging = null;
    private int grabOffsetX = 0;
    private int grabOffsetY = 0;

    public HudEditorScreen(class_437 parent, List<HudModule> modules) {
        super(class_2561.method_43470("Iris HUD layout"));
        this.parent = parent;
        this.modules = modules;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Vanilla blurred background when menu blur is enabled, otherwise a plain dark overlay.
        if (IrisConfig.get().menuBlur) {
            super.method_25420(context, mouseX, mouseY, delta);
        } else {
            context.method_25294(0, 0, this.field_22789, this.field_22790, 0x99000000);
        }
    }

    // Footer controls, in screen space.
    private final float[] buttonHover = new float[2];
    /**
     * Zero until the first render, which then assumes a 0.016 s frame.
     */
    private long lastFrameNanos;

    private static final int BUTTON_WIDTH = 130;
    private static final int BUTTON_HEIGHT = 22;

    /**
     * Index 0 sits left of centre and index 1 right, with an 8 px gap; for a 400 px wide screen, x
     * is 66 and 204.
     */
    private int buttonX(int index) {
        return index == 0 ? this.field_22789 / 2 - BUTTON_WIDTH - 4 : this.field_22789 / 2 + 4;
    }

    private int buttonY() {
        return this.field_22790 - 30;
    }

    /** Converts screen coordinates to the HUD-space coordinates modules are stored in. */
    private int toHud(double screenValue, float scale) {
        return (int) Math.round(screenValue / scale);
    }

    private HudModule moduleAt(double mouseX, double mouseY) {
        IrisConfig config = IrisConfig.get();
        float scale = HudRenderer.scaleOf(config);
        // HUD-space screen size, e.g. 854 / 1.5 = 569.33, rounded to 569.
        int screenWidth = Math.round(this.field_22789 / scale);
        int screenHeight = Math.round(this.field_22790 / scale);
        int hudX = toHud(mouseX, scale);
        int hudY = toHud(mouseY, scale);
        // Iterate in reverse so the topmost (last-drawn) module wins overlapping hits.
        for (int i = modules.size() - 1; i >= 0; i--) {
            HudModule module = modules.get(i);
            int[] box =
                    renderer.boxOf(module, this.field_22787, this.field_22793, config, screenWidth, screenHeight);
            // Both edges are inclusive, so the hit area is one unit wider and taller than the box.
            if (hudX >= box[0] && hudX <= box[0] + box[2] && hudY >= box[1] && hudY <= box[1] + box[3]) {
                return module;
            }
        }
        return null;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return super.method_25402(mouseX, mouseY, button);
        }
        // Footer buttons are tested before modules, so a module lying under a button can't be
        // grabbed there; reset clears every position and saves at once.
        if (inside(mouseX, mouseY, buttonX(0), buttonY(), BUTTON_WIDTH, BUTTON_HEIGHT)) {
            IrisConfig config = IrisConfig.get();
            config.clearPositions();
            config.save();
            return true;
        }
        if (inside(mouseX, mouseY, buttonX(1), buttonY(), BUTTON_WIDTH, BUTTON_HEIGHT)) {
            method_25419();
            return true;
        }
        HudModule hit = moduleAt(mouseX, mouseY);
        // A left press on empty space is not consumed and starts no drag.
        if (hit == null) {
            return false;
        }
        IrisConfig config = IrisConfig.get();
        float scale = HudRenderer.scaleOf(config);
        int screenWidth = Math.round(this.field_22789 / scale);
        int screenHeight = Math.round(this.field_22790 / scale);
        int[] box =
                renderer.boxOf(hit, this.field_22787, this.field_22793, config, screenWidth, screenHeight);
        dragging = hit;
        // E.g. box left at 40 and cursor at HUD x 55 gives an offset of 15, kept for the whole
        // drag.
        grabOffsetX = toHud(mouseX, scale) - box[0];
        grabOffsetY = toHud(mouseY, scale) - box[1];
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (dragging == null) {
            return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
        }
        IrisConfig config = IrisConfig.get();
        float scale = HudRenderer.scaleOf(config);
        int screenWidth = Math.round(this.field_22789 / scale);
        int screenHeight = Math.round(this.field_22790 / scale);
        int[] box =
                renderer.boxOf(dragging, this.field_22787, this.field_22793, config, screenWidth, screenHeight);
        int x = toHud(mouseX, scale) - grabOffsetX;
        int y = toHud(mouseY, scale) - grabOffsetY;

        // Snap against the screen edges and the centre lines.
        x = snap(x, box[2], screenWidth);
        y = snap(y, box[3], screenHeight);

        // Keeps the whole box on screen; if the box is larger than the screen, the min goes
        // negative and the max pins it to 0.
        x = Math.max(0, Math.min(screenWidth - box[2], x));
        y = Math.max(0, Math.min(screenHeight - box[3], y));
        // Stored as a fraction of HUD-space size, e.g. x 100 of width 569 is about 0.176; only the
        // in-memory config changes here, and saving waits for release.
        config.setPosition(dragging.id, (float) x / screenWidth, (float) y / screenHeight);
        return true;
    }

    /** Snaps a module's left/right or top/bottom edge to 0, the opposite edge, or the centre. */
    private int snap(int value, int size, int extent) {
        // Checks run left edge, then right edge, then centre, and the first match wins. With
        // extent 569 and size 60 the centre is 254, so 250 snaps to 254, and 505 snaps to 509
        // because its far edge 565 is within 6 of 569.
        if (Math.abs(value) <= SNAP_PIXELS) {
            return 0;
        }
        if (Math.abs((value + size) - extent) <= SNAP_PIXELS) {
            return extent - size;
        }
        int centre = (extent - size) / 2;
        if (Math.abs(value - centre) <= SNAP_PIXELS) {
            return centre;
        }
        return value;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any button release ends the drag, and the config is saved once per drag.
        if (dragging != null) {
            dragging = null;
            IrisConfig.get().save();
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        IrisConfig config = IrisConfig.get();
        // Background first so the HUD, outlines and hint are drawn over it.
        method_25420(context, mouseX, mouseY, delta);

        // Draw the HUD live, in its current positions.
        renderer.renderAll(context, this.field_22787, config, true);

        float scale = HudRenderer.scaleOf(config);
        int screenWidth = Math.round(this.field_22789 / scale);
        int screenHeight = Math.round(this.field_22790 / scale);
        // While dragging, pin the focus to the module in hand: moving the cursor outside its box
        // must not hand the highlight (and its outline) off to whatever is now underneath.
        HudModule hovered = dragging != null ? dragging : moduleAt(mouseX, mouseY);

        // Module outlines and name labels are drawn at HUD scale so they line up one-to-one with
        // the live modules.
        context.method_51448().method_22903();
        // The pop sits in a finally block so the matrix stack stays balanced even if drawing a
        // module throws.
        context.method_51448().method_22905(scale, scale, 1f);
        try {
            for (HudModule module : modules) {
                int[] box =
                        renderer.boxOf(module, this.field_22787, this.field_22793, config, screenWidth, screenHeight);
                boolean active = module == hovered;
                int outline = active
                        ? Theme.accent(config)
                        : Theme.hsl(config.accentHue, 0.5f, 0.7f, 70);
                // Four 1 px strips outside the box; the top and bottom strips extend one unit past
                // each side to fill the corners.
                context.method_25294(box[0] - 1, box[1] - 1, box[0] + box[2] + 1, box[1], outline);
                context.method_25294(box[0] - 1, box[1] + box[3], box[0] + box[2] + 1, box[1] + box[3] + 1, outline);
                context.method_25294(box[0] - 1, box[1], box[0], box[1] + box[3], outline);
                context.method_25294(box[0] + box[2], box[1], box[0] + box[2] + 1, box[1] + box[3], outline);

                if (active) {
                    // Disabled modules still get a box and label, marked with a suffix.
                    String label = module.displayName + (module.isEnabled(config) ? "" : "  (off)");
                    // Prefer the label above the box; fall back below the box near the top edge.
                    int labelY = box[1] - this.field_22793.field_2000 - 2;
                    // Above the box would go off screen, so the label moves 3 units below it.
                    if (labelY < 0) {
                        labelY = box[1] + box[3] + 3;
                    }
                    // Dark backdrop two units wider than the text on each side for readability
                    // over the HUD.
                    context.method_25294(
                            box[0] - 1,
                            labelY - 1,
                            box[0] + this.field_22793.method_1727(label) + 3,
                            labelY + this.field_22793.field_2000,
                            Theme.hsl(config.accentHue, 0.4f, 0.06f, 220));
                    context.method_51433(
                            this.field_22793, label, box[0] + 1, labelY, Theme.accent(config), false);
                }
            }
        } finally {
            context.method_51448().method_22909();
        }

        // Frame delta drives the footer button hover animation.
        long now = System.nanoTime();
        // Delta is capped at 0.1 s so a stalled frame doesn't snap the hover animation to its end.
        float seconds = lastFrameNanos == 0 ? 0.016f : Math.min(0.1f, (now - lastFrameNanos) / 1_000_000_000f);
        lastFrameNanos = now;

        // Hint line.
        String title = "Drag modules to move them  \u00b7  edges and centre snap";
        int titleWidth = this.field_22793.method_1727(title);
        // Hint panel centred horizontally at y 8, 20 px tall, with its text at y 14 to sit inside
        // it.
        Draw.panel(
                context,
                this.field_22789 / 2 - titleWidth / 2 - 10,
                8,
                titleWidth + 20,
                20,
                3,
                Theme.hsl(config.accentHue, 0.3f, 0.08f, 235),
                Theme.hsl(config.accentHue, 0.45f, 0.55f, 46));
        context.method_51433(this.field_22793, title, this.field_22789 / 2 - titleWidth / 2, 14, 0xFFF1E7FA, false);

        drawFooterButton(context, 0, "Reset layout", mouseX, mouseY, false, config, seconds);
        drawFooterButton(context, 1, "Done", mouseX, mouseY, true, config, seconds);
    }

    private void drawFooterButton(
            class_332 context, int index, String label, int mouseX, int mouseY,
            boolean primary, IrisConfig config, float seconds) {
        int x = buttonX(index);
        int y = buttonY();
        boolean hovered = inside(mouseX, mouseY, x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
        // At speed 14 and a 0.016 s frame the step is 1 - e^-0.224, about 0.20, so hover rises
        // from 0 to 0.20 on the first frame.
        buttonHover[index] = Draw.approach(buttonHover[index], hovered ? 1f : 0f, 14f, seconds);

        int accent = Theme.accent(config);
        int accentDeep = Theme.hsl(config.accentHue + 2, 0.62f, 0.49f, 255);
        // Centres the label in the button; the y offset of 7 centres text in the 22 px height.
        int textX = x + (BUTTON_WIDTH - this.field_22793.method_1727(label)) / 2;
        int textY = y + 7;

        if (primary) {
            // Only the top colour brightens, up to 18% toward white at full hover, so the gradient
            // steepens.
            Draw.gradientRect(context, x, y, BUTTON_WIDTH, BUTTON_HEIGHT, 3,
                    Draw.blend(accent, 0xFFFFFFFF, buttonHover[index] * 0.18f), accentDeep);
            context.method_51433(this.field_22793, label, textX, textY, 0xFF17061F, false);
        } else {
            // The secondary button fades its fill, border and text together by the same hover
            // value.
            int fill = Draw.blend(Theme.hsl(config.accentHue, 0.26f, 0.13f, 240),
                    Theme.hsl(config.accentHue, 0.30f, 0.18f, 245), buttonHover[index]);
            int border = Draw.blend(Theme.hsl(config.accentHue, 0.45f, 0.55f, 46),
                    Draw.withAlpha(accent, 170), buttonHover[index]);
            Draw.panel(context, x, y, BUTTON_WIDTH, BUTTON_HEIGHT, 3, fill, border);
            int text = Draw.blend(0xFFA98FC4, 0xFFF1E7FA, buttonHover[index]);
            context.method_51433(this.field_22793, label, textX, textY, text, false);
        }
    }

    private static boolean inside(double mx, double my, int x, int y, int w, int h) {
        // Half-open on the right and bottom, unlike the inclusive module hit test.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    @Override
    public void method_25419() {
        // Leaving saves the config, so a drag in progress is stored even without a release.
        IrisConfig.get().save();
        this.field_22787.method_1507(parent);
    }
}
