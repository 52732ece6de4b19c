/*
 * Builds a settings panel for one module whose rows come from the module's option list: each
 * Toggle row flips on click and each Number row has −/+ buttons. method_25426 sets the panel
 * position, height and per-row animation arrays, so it must run before drawing or clicking.
 * Drawing and click handling both place rows with rowY and backY and repeat the same button
 * geometry, so what is drawn and what is hit stay aligned. Each handled click changes the config,
 * saves it and plays a sound. The Back row and method_25419 save again and return to the parent
 * screen.
 */
package net.selrinix.client.gui;

import java.util.List;

import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.HudModule;
import net.selrinix.client.hud.ModuleOption;
import net.selrinix.client.hud.Theme;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * Settings screen for a single module — each option is a row. The rows are driven entirely by
 * {@link HudModule#options()}, so a module adds a knob by describing it, never by
 * touching this class.
 *
 * <p>Toggle rows flip on click; Number rows nudge with the −/+ buttons.
 */
public class ModuleSettingsScreen extends class_437 {
    private static final int PANEL_WIDTH = 380;
    private static final int PAD = 16;
    /**
     * Rows repeat every ROW_HEIGHT + ROW_GAP = 36 px; panelHeight, rowY and backY all rely on this
     * pitch.
     */
    private static final int ROW_HEIGHT = 32;
    private static final int ROW_GAP = 4;

    private final class_437 parent;
    private final HudModule module;
    private final List<ModuleOption> options;

    /**
     * Each array holds one eased 0–1 value per option index, animated by frame time in
     * method_25394.
     */
    private float[] rowHover;
    private float[] toggleAnim;
    private float backHover;
    private int panelX;
    private int panelY;
    private int panelHeight;
    /**
     * Zero means no frame has been drawn yet; method_25394 then assumes a 0.016 s step.
     */
    private long lastFrameNanos;

    public ModuleSettingsScreen(class_437 parent, HudModule module) {
        super(class_2561.method_43470(module.displayName));
        this.parent = parent;
        this.module = module;
        this.options = module.options();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        // With menuBlur off, the whole screen is covered by a flat translucent dark fill instead
        // of the inherited background.
        if (IrisConfig.get().menuBlur) {
            super.method_25420(ctx, mouseX, mouseY, delta);
        } else {
            ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xC2000000);
        }
    }

    @Override
    protected void method_25426() {
        IrisConfig config = IrisConfig.get();
        // Arrays are rebuilt only when missing or when the option count changed, so rerunning this
        // layout keeps animation progress. Math.max(1, …) keeps them non-empty when there are no
        // options.
        if (rowHover == null || rowHover.length != options.size()) {
            rowHover = new float[Math.max(1, options.size())];
            toggleAnim = new float[Math.max(1, options.size())];
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i) instanceof ModuleOption.Toggle tog) {
                    // Toggles start at their stored value so the switch does not slide when the
                    // screen opens.
                    toggleAnim[i] = tog.get(config) ? 1f : 0f;
                }
            }
        }

        // 44 px header, one 36 px pitch per row, a 10 px gap, the 32 px Back row and 16 px bottom
        // padding; three options give 44 + 108 + 10 + 32 + 16 = 210.
        panelHeight = 44 + options.size() * (ROW_HEIGHT + ROW_GAP) + 10 + 32 + 16;
        panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        // Centred vertically, but the top edge never goes above y = 10 even when the panel is
        // taller than the screen.
        panelY = Math.max(10, (this.field_22790 - panelHeight) / 2);
    }

    private int rowY(int index) {
        // Index 2 lands at panelY + 44 + 72 = panelY + 116.
        return panelY + 44 + index * (ROW_HEIGHT + ROW_GAP);
    }

    private int backY() {
        // The Back row sits 10 px below where the next row would start, matching the panelHeight
        // sum.
        return panelY + 44 + options.size() * (ROW_HEIGHT + ROW_GAP) + 10;
    }

    private static boolean inside(double mx, double my, int x, int y, int w, int h) {
        // Half-open test: a point on the right or bottom edge is outside.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        IrisConfig config = IrisConfig.get();
        long now = System.nanoTime();
        // Seconds since the last frame, capped at 0.1 so a stall does not make animations jump; a
        // 250 ms pause counts as 0.1.
        float dt = lastFrameNanos == 0 ? 0.016f : Math.min(0.1f, (now - lastFrameNanos) / 1_000_000_000f);
        lastFrameNanos = now;

        method_25420(ctx, mouseX, mouseY, delta);

        int accent = Theme.accent(config);
        int accentDeep = Theme.hsl(config.accentHue + 2, 0.62f, 0.49f, 0xFF);
        int hairline = Theme.hsl(config.accentHue, 0.45f, 0.55f, 0x2E);

        // Panel.
        Draw.panel(ctx, panelX, panelY, PANEL_WIDTH, panelHeight, 4,
                Theme.hsl(config.accentHue, 0.30f, 0.08f, 0xF7), hairline);
        Draw.roundRect(ctx, panelX + 4, panelY, PANEL_WIDTH - 8, 1, 0, accent);

        Icons.draw(ctx, module.id, panelX + PAD, panelY + 13, accent, accentDeep);
        ctx.method_51433(this.field_22793, module.displayName, panelX + PAD + 18, panelY + 16, 0xFFF1E7FA, false);

        // With no options, this message fills the row area and the panel height is 44 + 10 + 32 +
        // 16 = 102.
        if (options.isEmpty()) {
            String none = "This module has nothing to configure.";
            ctx.method_51433(this.field_22793, none, panelX + PAD, panelY + 50, 0xFFA98FC4, false);
        }

        int rowFill = Theme.hsl(config.accentHue, 0.26f, 0.12f, 0xEB);
        int rowFillHover = Theme.hsl(config.accentHue, 0.26f, 0.16f, 0xF0);

        for (int i = 0; i < options.size(); i++) {
            ModuleOption option = options.get(i);
            int x = panelX + PAD;
            int y = rowY(i);
            int width = PANEL_WIDTH - PAD * 2;
            boolean hovered = inside(mouseX, mouseY, x, y, width, ROW_HEIGHT);
            rowHover[i] = Draw.approach(rowHover[i], hovered ? 1f : 0f, 14f, dt);

            Draw.panel(ctx, x, y, width, ROW_HEIGHT, 3,
                    Draw.blend(rowFill, rowFillHover, rowHover[i]),
                    Draw.blend(hairline, Draw.withAlpha(accent, 0x8C), rowHover[i]));

            // A label without a hint sits at y + 12; with a hint it moves up to y + 7 to leave
            // room for the hint at y + 18.
            int labelY = option.hint == null ? y + 12 : y + 7;
            ctx.method_51433(this.field_22793, option.label, x + 10, labelY,
                    Draw.blend(0xFFA98FC4, 0xFFF1E7FA, rowHover[i]), false);
            if (option.hint != null) {
                ctx.method_51433(this.field_22793, option.hint, x + 10, y + 18,
                        Theme.hsl(config.accentHue, 0.14f, 0.44f, 0xFF), false);
            }

            if (option instanceof ModuleOption.Toggle tog) {
                // Eases toward the stored value, so a click animates the switch over following
                // frames.
                toggleAnim[i] = Draw.approach(toggleAnim[i], tog.get(config) ? 1f : 0f, 16f, dt);
                Draw.toggle(ctx, x + width - 36, y + 9, 26, 14, toggleAnim[i],
                        accent, accentDeep, Theme.hsl(config.accentHue, 0.20f, 0.22f, 0xFF), hairline);
            } else if (option instanceof ModuleOption.Number num) {
                // With a 348 px row width, bx1 = x + 302, bx2 = x + 322 and by = y + 8;
                // method_25402 repeats these numbers, so change both together.
                int bw = 16, bx1 = x + width - bw * 2 - 14, bx2 = x + width - bw - 10, by = y + (ROW_HEIGHT - bw) / 2;
                for (int b = 0; b < 2; b++) {
                    int bx = b == 0 ? bx1 : bx2;
                    boolean bHover = inside(mouseX, mouseY, bx, by, bw, bw);
                    Draw.roundRect(ctx, bx, by, bw, bw, 3,
                            bHover ? Draw.withAlpha(accent, 0xDC) : Theme.hsl(config.accentHue, 0.24f, 0.18f, 0xF0));
                    Icons.chevron(ctx, bx + bw / 2 - 1, by + bw / 2 - 2, b == 0, bHover ? 0xFF17061F : 0xFFF1E7FA);
                }
                String value = num.display(config);
                // The value is right-aligned to end 8 px left of the decrement button.
                ctx.method_51433(this.field_22793, value, bx1 - 8 - this.field_22793.method_1727(value),
                        y + 12, accent, false);
            }
        }

        // Back.
        int backWidth = PANEL_WIDTH - PAD * 2;
        boolean backHovered = inside(mouseX, mouseY, panelX + PAD, backY(), backWidth, ROW_HEIGHT);
        backHover = Draw.approach(backHover, backHovered ? 1f : 0f, 14f, dt);
        // Hovering lightens the gradient's start colour by up to 18% toward white.
        Draw.gradientRect(ctx, panelX + PAD, backY(), backWidth, ROW_HEIGHT, 3,
                Draw.blend(accent, 0xFFFFFFFF, backHover * 0.18f), accentDeep);
        String back = "Back";
        ctx.method_51433(this.field_22793, back,
                panelX + PAD + (backWidth - this.field_22793.method_1727(back)) / 2,
                backY() + 12, 0xFF17061F, false);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button is handled here; other buttons go straight to the inherited
        // handler.
        if (button != 0) return super.method_25402(mouseX, mouseY, button);
        IrisConfig config = IrisConfig.get();

        // Rows are tested in order and the first hit returns, so one click makes at most one
        // change.
        for (int i = 0; i < options.size(); i++) {
            ModuleOption option = options.get(i);
            int x = panelX + PAD;
            int y = rowY(i);
            int width = PANEL_WIDTH - PAD * 2;
            if (option instanceof ModuleOption.Toggle tog) {
                if (inside(mouseX, mouseY, x, y, width, ROW_HEIGHT)) {
                    // Each change is saved at once, so closing the game right after still keeps
                    // it.
                    tog.set(config, !tog.get(config));
                    config.save();
                    click();
                    return true;
                }
            } else if (option instanceof ModuleOption.Number num) {
                int bw = 16, bx1 = x + width - bw * 2 - 14, bx2 = x + width - bw - 10, by = y + (ROW_HEIGHT - bw) / 2;
                // The left button steps down and the right steps up; nudge clamps the result to
                // the option's range.
                if (inside(mouseX, mouseY, bx1, by, bw, bw)) { num.nudge(config, -1); config.save(); click(); return true; }
                if (inside(mouseX, mouseY, bx2, by, bw, bw)) { num.nudge(config, 1); config.save(); click(); return true; }
            }
        }

        // Clicks that miss every row and the Back row fall through to the inherited handler below.
        if (inside(mouseX, mouseY, panelX + PAD, backY(), PANEL_WIDTH - PAD * 2, ROW_HEIGHT)) {
            click();
            this.method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private void click() {
        // Shared by every handled click so each action gives the same sound.
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    @Override
    public void method_25419() {
        // Saves again before switching back to the parent, so any route that reaches this method
        // persists the config.
        IrisConfig.get().save();
        this.field_22787.method_1507(parent);
    }
}
