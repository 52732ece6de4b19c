/*
 * Draws and drives the in-game settings menu. Init computes the panel and card geometry from the
 * screen size and module count. Render draws a header, a two-column grid of module cards and four
 * footer rows. The click handler hit-tests the same rectangles to toggle modules, step scale or
 * opacity, flip menu blur or open sub-screens. Hover and switch animations live in float arrays
 * that render eases toward 0 or 1 each frame from the elapsed time, and every change is saved to
 * the shared config at once.
 */
package net.selrinix.client.gui;

import java.util.List;

import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.HudModule;
import net.selrinix.client.hud.Theme;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

/**
 * The Iris menu. A panel centred on screen with a grid of module cards, each
 * with an accent bar and a status switch, and a footer of actions.
 * {@link #method_25421()} returns false so the game is not paused behind it.
 */
public class ClickGuiScreen extends class_437 {
    /**
     * Pixel layout constants: init, render, footerY and the click handler all derive positions
     * from them, so drawing and hit-testing only line up while all of them read the same values.
     */
    private static final int PANEL_WIDTH = 460;
    private static final int PAD = 16;
    private static final int CARD_HEIGHT = 44;
    private static final int CARD_GAP = 8;
    private static final int ROW_HEIGHT = 30;

    private final List<HudModule> modules;
    /**
     * One 0..1 animation value per module, indexed like the module list; footerHover holds one per
     * footer control: 0 layout button, 1 and 2 scale minus and plus, 3 and 4 opacity minus and
     * plus, 5 Done, 7 blur row.
     */
    private float[] cardHover;
    private float[] toggleAnim;
    private final float[] footerHover = new float[8];
    /**
     * -1 means not yet positioned; init snaps it to the saved blur flag so the switch does not
     * slide in when the menu first opens.
     */
    private float blurAnim = -1f;
    private int panelX;
    private int panelY;
    private int panelHeight;
    private int cardWidth;
    private long lastFrameNanos;

    public ClickGuiScreen(List<HudModule> modules) {
        super(class_2561.method_43470("Iris Client"));
        this.modules = modules;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (IrisConfig.get().menuBlur) {
            super.method_25420(context, mouseX, mouseY, delta);
        } else {
            // A translucent wash instead of the vanilla blur.
            context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC2000000);
        }
    }

    @Override
    protected void method_25426() {
        IrisConfig config = IrisConfig.get();
        // Init runs again whenever this screen is shown or resized. The arrays are rebuilt only
        // when the module count changes, so running animations survive, and new switches start at
        // the module's current state instead of animating in.
        if (cardHover == null || cardHover.length != modules.size()) {
            cardHover = new float[modules.size()];
            toggleAnim = new float[modules.size()];
            for (int i = 0; i < modules.size(); i++) {
                toggleAnim[i] = modules.get(i).isEnabled(config) ? 1f : 0f;
            }
        }

        // Two cards per row, rounding up, so 7 or 8 modules both give 4 rows, and cardWidth is
        // (460 - 32 - 8) / 2 = 210. For 4 rows the height is 46 header + 176 cards + 24 card gaps
        // + 14 + 120 for four footer rows + 24 row gaps + 16 bottom padding = 420.
        int rows = (modules.size() + 1) / 2;
        cardWidth = (PANEL_WIDTH - PAD * 2 - CARD_GAP) / 2;
        panelHeight = 46 + rows * CARD_HEIGHT + (rows - 1) * CARD_GAP + 14
                + ROW_HEIGHT + 8 + ROW_HEIGHT + 8 + ROW_HEIGHT + 8 + ROW_HEIGHT + 16;
        if (blurAnim < 0f) {
            blurAnim = config.menuBlur ? 1f : 0f;
        }

        panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        // Centred vertically but never placed above y = 10, so on a short window the panel
        // overflows at the bottom rather than the top.
        panelY = Math.max(10, (this.field_22790 - panelHeight) / 2);
    }

    /**
     * Even indices go in the left column and odd ones in the right; the row is index / 2, with
     * each row 52 px (44 + 8) below the last. Index 3 lands right-hand in the second row.
     */
    private int cardX(int index) {
        return panelX + PAD + (index % 2) * (cardWidth + CARD_GAP);
    }

    private int cardY(int index) {
        return panelY + 46 + (index / 2) * (CARD_HEIGHT + CARD_GAP);
    }

    /**
     * Mirrors the panelHeight sum: footer rows start 14 px below the last card row and sit 38 px
     * (30 + 8) apart, with row 0 the layout button and row 3 Done.
     */
    private int footerY(int row) {
        int rows = (modules.size() + 1) / 2;
        int base = panelY + 46 + rows * CARD_HEIGHT + (rows - 1) * CARD_GAP + 14;
        return base + row * (ROW_HEIGHT + 8);
    }

    /**
     * Half-open test: the left and top edges count as inside, the right and bottom edges do not,
     * so touching rectangles never both claim a point.
     */
    private static boolean inside(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    private static String describe(String id) {
        return switch (id) {
            case "tag" -> "Client wordmark";
            case "stats" -> "Frames, latency, position";
            case "compass" -> "Heading strip";
            case "keys" -> "Movement keys and click rate";
            case "potions" -> "Active effects and timers";
            case "armor" -> "Durability per slot";
            case "session" -> "Clock, memory, server";
            case "combat" -> "Reach, streak, zoom";
            default -> "";
        };
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        IrisConfig config = IrisConfig.get();

        long now = System.nanoTime();
        // The first frame assumes 0.016 s. Later gaps are capped at 0.1 s, so a long stall
        // advances the easing as if only a tenth of a second had passed.
        float seconds = lastFrameNanos == 0L ? 0.016f : Math.min(0.1f, (now - lastFrameNanos) / 1_000_000_000f);
        lastFrameNanos = now;

        int accent = Theme.accent(config);
        int accentDeep = Theme.hsl(config.accentHue + 2, 0.62f, 0.49f, 255);
        int panelFill = Theme.hsl(config.accentHue, 0.30f, 0.080f, 247);
        int cardFill = Theme.hsl(config.accentHue, 0.26f, 0.120f, 235);
        int cardFillHover = Theme.hsl(config.accentHue, 0.26f, 0.160f, 240);
        int hairline = Theme.hsl(config.accentHue, 0.45f, 0.550f, 46);

        method_25420(context, mouseX, mouseY, delta);
        Draw.panel(context, panelX, panelY, PANEL_WIDTH, panelHeight, 4, panelFill, hairline);

        // Header: an accent bar over the panel top edge and an icon badge.
        Draw.roundRect(context, panelX + 4, panelY, PANEL_WIDTH - 8, 1, 0, accent);
        Icons.draw(context, "tag", panelX + PAD, panelY + 14, accent, accentDeep);
        context.method_51433(field_22793, "IRIS CLIENT", panelX + PAD + 18, panelY + 17, accent, false);
        String hint = "Right Shift to close";
        context.method_51433(field_22793, hint, panelX + PANEL_WIDTH - PAD - field_22793.method_1727(hint),
                panelY + 17, 0xFFA98FC4, false);

        // Module cards.
        for (int i = 0; i < modules.size(); i++) {
            HudModule module = modules.get(i);
            boolean on = module.isEnabled(config);
            int x = cardX(i);
            int y = cardY(i);
            boolean hovered = inside(mouseX, mouseY, x, y, cardWidth, CARD_HEIGHT);
            // Hover eases at rate 14 and the switch at 16; the fill, border, accent bar, icon,
            // text and chevron below all blend by these per-card values.
            cardHover[i] = Draw.approach(cardHover[i], hovered ? 1f : 0f, 14f, seconds);
            toggleAnim[i] = Draw.approach(toggleAnim[i], on ? 1f : 0f, 16f, seconds);

            // A border, matching the footer buttons, brightens when the card is
            // hovered or active, so an unhovered card reads as an outline rather
            // than a flat, borderless panel.
            int border = Draw.blend(hairline, Draw.withAlpha(accent, 150),
                    Math.max(cardHover[i], toggleAnim[i] * 0.7f));
            int fill = Draw.blend(cardFill, cardFillHover, cardHover[i]);
            Draw.panel(context, x, y, cardWidth, CARD_HEIGHT, 3, fill, border);

            // Accent bar that grows in along the card's left edge.
            if (toggleAnim[i] > 0.02f) {
                // The bar grows with the switch value up to 44 - 12 = 32 px and stays vertically
                // centred; at 0.5 it is 16 px tall, starting 14 px down.
                int barHeight = Math.round((CARD_HEIGHT - 12) * toggleAnim[i]);
                Draw.roundRect(context, x + 1, y + (CARD_HEIGHT - barHeight) / 2, 2, barHeight, 1, accent);
            }

            Icons.draw(context, module.id, x + 10, y + 9,
                    Draw.blend(0xFFA98FC4, accent, toggleAnim[i]),
                    Draw.blend(Theme.hsl(config.accentHue, 0.20f, 0.35f, 255), accentDeep, toggleAnim[i]));
            context.method_51433(field_22793, module.displayName, x + 10 + 18, y + 10,
                    Draw.blend(0xFFA98FC4, 0xFFF1E7FA, Math.max(toggleAnim[i], cardHover[i])), false);
            context.method_51433(field_22793, describe(module.id), x + 10 + 18, y + 24,
                    Theme.hsl(config.accentHue, 0.14f, 0.48f, 255), false);

            // The chevron shows only on hovered cards that have options, where a click opens a
            // settings screen; its alpha follows hover up to 190.
            if (!module.options().isEmpty() && cardHover[i] > 0.05f) {
                Icons.chevron(context, x + cardWidth - 40 - 10, y + CARD_HEIGHT / 2 - 2, false,
                        Draw.withAlpha(accent, Math.round(cardHover[i] * 190)));
            }

            int toggleWidth = 26;
            int toggleHeight = 14;
            // The 26 by 14 px switch ends 10 px from the card's right edge, inside the 44 px zone
            // that the click handler treats as the switch.
            Draw.toggle(context, x + cardWidth - toggleWidth - 10, y + (CARD_HEIGHT - toggleHeight) / 2,
                    toggleWidth, toggleHeight, toggleAnim[i], accent, accentDeep,
                    Theme.hsl(config.accentHue, 0.20f, 0.22f, 255),
                    Theme.hsl(config.accentHue, 0.45f, 0.55f, 46));
        }

        // Footer actions.
        int fullWidth = PANEL_WIDTH - PAD * 2;
        // half = (428 - 8) / 2 = 210, so the two steppers split the second footer row with the
        // same 8 px gap as the card columns.
        int half = (fullWidth - CARD_GAP) / 2;
        drawButton(context, panelX + PAD, footerY(0), fullWidth, "Edit HUD layout",
                mouseX, mouseY, 0, false, config, seconds);
        drawStepper(context, panelX + PAD, footerY(1), half, "Scale",
                Math.round(config.scale * 100) + "%", mouseX, mouseY, 1, config, seconds);
        drawStepper(context, panelX + PAD + half + CARD_GAP, footerY(1), half, "Opacity",
                config.opacity + "%", mouseX, mouseY, 3, config, seconds);
        drawToggleRow(context, panelX + PAD, footerY(2), fullWidth, "Background blur",
                "Vanilla blurs the world behind menus", mouseX, mouseY, config, seconds);
        drawButton(context, panelX + PAD, footerY(3), fullWidth, "Done",
                mouseX, mouseY, 5, true, config, seconds);
    }

    /**
     * Uses footer slot 7 for hover and also advances blurAnim toward the saved flag, so the switch
     * slides after a click flips it.
     */
    private void drawToggleRow(class_332 context, int x, int y, int width, String label, String hint,
                                int mouseX, int mouseY, IrisConfig config, float seconds) {
        boolean hovered = inside(mouseX, mouseY, x, y, width, ROW_HEIGHT);
        footerHover[7] = Draw.approach(footerHover[7], hovered ? 1f : 0f, 14f, seconds);
        blurAnim = Draw.approach(blurAnim, config.menuBlur ? 1f : 0f, 16f, seconds);
        int accent = Theme.accent(config);
        int accentDeep = Theme.hsl(config.accentHue + 2, 0.62f, 0.49f, 255);
        int fill = Draw.blend(Theme.hsl(config.accentHue, 0.26f, 0.130f, 235),
                Theme.hsl(config.accentHue, 0.30f, 0.170f, 242), footerHover[7]);
        int border = Draw.blend(Theme.hsl(config.accentHue, 0.45f, 0.550f, 46),
                Draw.withAlpha(accent, 170), footerHover[7]);
        Draw.panel(context, x, y, width, ROW_HEIGHT, 3, fill, border);

        context.method_51433(field_22793, label, x + 10, y + 7,
                Draw.blend(0xFFA98FC4, 0xFFF1E7FA, footerHover[7]), false);
        context.method_51433(field_22793, hint, x + 10, y + 17,
                Theme.hsl(config.accentHue, 0.14f, 0.44f, 255), false);

        int toggleWidth = 26;
        int toggleHeight = 14;
        Draw.toggle(context, x + width - toggleWidth - 10, y + (ROW_HEIGHT - toggleHeight) / 2,
                toggleWidth, toggleHeight, blurAnim, accent, accentDeep,
                Theme.hsl(config.accentHue, 0.20f, 0.22f, 255),
                Theme.hsl(config.accentHue, 0.45f, 0.55f, 46));
    }

    private void drawButton(class_332 context, int x, int y, int width, String label,
                             int mouseX, int mouseY, int slot, boolean primary,
                             IrisConfig config, float seconds) {
        boolean hovered = inside(mouseX, mouseY, x, y, width, ROW_HEIGHT);
        footerHover[slot] = Draw.approach(footerHover[slot], hovered ? 1f : 0f, 14f, seconds);

        int accent = Theme.accent(config);
        int accentDeep = Theme.hsl(config.accentHue + 2, 0.62f, 0.49f, 255);
        // The primary button gets an accent gradient that lightens toward white by up to 18% on
        // hover, with dark text; the other buttons use the card-style fill and border.
        if (primary) {
            Draw.gradientRect(context, x, y, width, ROW_HEIGHT, 3,
                    Draw.blend(accent, 0xFFFFFFFF, footerHover[slot] * 0.18f), accentDeep);
            int textX = x + (width - field_22793.method_1727(label)) / 2;
            context.method_51433(field_22793, label, textX, y + 11, 0xFF17061F, false);
        } else {
            int fill = Draw.blend(Theme.hsl(config.accentHue, 0.26f, 0.130f, 235),
                    Theme.hsl(config.accentHue, 0.30f, 0.180f, 242), footerHover[slot]);
            int border = Draw.blend(Theme.hsl(config.accentHue, 0.45f, 0.550f, 46),
                    Draw.withAlpha(accent, 170), footerHover[slot]);
            Draw.panel(context, x, y, width, ROW_HEIGHT, 3, fill, border);
            int textX = x + (width - field_22793.method_1727(label)) / 2;
            context.method_51433(field_22793, label, textX, y + 11,
                    Draw.blend(0xFFA98FC4, 0xFFF1E7FA, footerHover[slot]), false);
        }
    }

    /**
     * Minus starts at x + width - 48 and plus at x + width - 26, each 18 px square and centred in
     * the row; their hover uses slots slot and slot + 1. handleStepper repeats these offsets, so
     * any change must be made in both places.
     */
    private void drawStepper(class_332 context, int x, int y, int width, String label, String value,
                              int mouseX, int mouseY, int slot, IrisConfig config, float seconds) {
        int accent = Theme.accent(config);
        int fill = Theme.hsl(config.accentHue, 0.26f, 0.130f, 235);
        int border = Theme.hsl(config.accentHue, 0.45f, 0.550f, 46);
        Draw.panel(context, x, y, width, ROW_HEIGHT, 3, fill, border);

        context.method_51433(field_22793, label, x + 10, y + 11, 0xFFA98FC4, false);

        int buttonSize = 18;
        int minusX = x + width - buttonSize * 2 - 12;
        int plusX = x + width - buttonSize - 8;
        int buttonY = y + (ROW_HEIGHT - buttonSize) / 2;
        for (int i = 0; i < 2; i++) {
            int bx = (i == 0) ? minusX : plusX;
            boolean hovered = inside(mouseX, mouseY, bx, buttonY, buttonSize, buttonSize);
            footerHover[slot + i] = Draw.approach(footerHover[slot + i], hovered ? 1f : 0f, 16f, seconds);
            int bFill = Draw.blend(Theme.hsl(config.accentHue, 0.24f, 0.180f, 240),
                    Draw.withAlpha(accent, 210), footerHover[slot + i]);
            Draw.roundRect(context, bx, buttonY, buttonSize, buttonSize, 3, bFill);
            Icons.chevron(context, bx + buttonSize / 2 - 1, buttonY + buttonSize / 2 - 2, i == 0,
                    Draw.blend(0xFFF1E7FA, 0xFF17061F, footerHover[slot + i]));
        }

        // The value is right-aligned 8 px left of the minus button.
        int valueX = minusX - 8 - field_22793.method_1727(value);
        context.method_51433(field_22793, value, valueX, y + 11, accent, false);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button is handled here; other buttons go straight to the inherited
        // handler.
        if (button != 0) {
            return super.method_25402(mouseX, mouseY, button);
        }
        IrisConfig config = IrisConfig.get();

        for (int i = 0; i < modules.size(); i++) {
            int x = cardX(i);
            if (!inside(mouseX, mouseY, x, cardY(i), cardWidth, CARD_HEIGHT)) {
                continue;
            }
            HudModule module = modules.get(i);
            // Clicking the switch, or any card with no settings, flips it on.
            // Elsewhere on a card with settings opens its settings screen.
            boolean onSwitch = mouseX >= x + cardWidth - 44;
            if (onSwitch || module.options().isEmpty()) {
                module.setEnabled(config, !module.isEnabled(config));
                config.save();
            } else {
                this.field_22787.method_1507(new ModuleSettingsScreen(this, module));
            }
            click();
            return true;
        }

        int fullWidth = PANEL_WIDTH - PAD * 2;
        int half = (fullWidth - CARD_GAP) / 2;

        if (inside(mouseX, mouseY, panelX + PAD, footerY(0), fullWidth, ROW_HEIGHT)) {
            click();
            this.field_22787.method_1507(new HudEditorScreen(this, modules));
            return true;
        }
        // Scale moves in 0.25 steps, is rounded to hundredths and is clamped to 0.5..2.0: 1.0 plus
        // gives 1.25, and 2.0 plus gives 2.25, clamped back to 2.0.
        if (handleStepper(mouseX, mouseY, panelX + PAD, footerY(1), half, step -> {
            float next = config.scale + step * 0.25f;
            config.scale = Math.max(0.5f, Math.min(2.0f, Math.round(next * 100f) / 100f));
        })) {
            config.save();
            return true;
        }
        // Opacity moves in steps of 10 within 10..100: 62 plus gives 72, 95 plus gives 100, and 12
        // minus gives 10.
        if (handleStepper(mouseX, mouseY, panelX + PAD + half + CARD_GAP, footerY(1), half, step -> {
            config.opacity = Math.max(10, Math.min(100, config.opacity + step * 10));
        })) {
            config.save();
            return true;
        }
        // The whole blur row is the hit area, not just its switch.
        if (inside(mouseX, mouseY, panelX + PAD, footerY(2), fullWidth, ROW_HEIGHT)) {
            config.menuBlur = !config.menuBlur;
            config.save();
            click();
            return true;
        }
        if (inside(mouseX, mouseY, panelX + PAD, footerY(3), fullWidth, ROW_HEIGHT)) {
            click();
            method_25419();
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Hit-tests the two buttons with drawStepper's geometry and runs action with -1 for minus or
     * +1 for plus. It returns false when neither is hit, so the caller tries the next control.
     */
    private boolean handleStepper(double mouseX, double mouseY, int x, int y, int width, StepAction action) {
        int buttonSize = 18;
        int minusX = x + width - buttonSize * 2 - 12;
        int plusX = x + width - buttonSize - 8;
        int buttonY = y + (ROW_HEIGHT - buttonSize) / 2;
        if (inside(mouseX, mouseY, minusX, buttonY, buttonSize, buttonSize)) {
            action.apply(-1);
            click();
            return true;
        }
        if (inside(mouseX, mouseY, plusX, buttonY, buttonSize, buttonSize)) {
            action.apply(1);
            click();
            return true;
        }
        return false;
    }

    /**
     * Plays a feedback sound at pitch 1.0 through the client's sound manager; each handled click
     * plays it once.
     */
    private void click() {
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    /**
     * Right Shift closes the menu, as its hint says; every other key goes to the screen as usual.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_RIGHT_SHIFT) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        // Saving before the screen is cleared writes any in-memory change to disk for Done, Right
        // Shift and any other close routed here.
        IrisConfig.get().save();
        this.field_22787.method_1507(null);
    }

    private interface StepAction {
        void apply(int step);
    }
}
