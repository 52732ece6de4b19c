/*
 * Shows one row per slot in SLOTS whose stack passes the checks in pieces(). Each row holds the
 * item icon, a thin bar filled to the percent left, and that percent as text. pieces() is the only
 * source of rows, and isAvailable, height and render each call it again, so the layout follows the
 * stacks as they are at each call. Width is fixed and height grows with the row count. The "Warn
 * below" threshold from options() chooses the bar and label colour.
 */
package net.selrinix.client.hud.modules;

import java.util.ArrayList;
import java.util.List;

import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.HudModule;
import net.selrinix.client.hud.ModuleOption;
import net.selrinix.client.hud.Theme;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class ArmourModule extends HudModule {

    /**
     * This order sets the top-to-bottom row order, and a slot whose stack is skipped leaves no
     * gap.
     */
    private static final class_1304[] SLOTS = {
            class_1304.field_6169, class_1304.field_6174, class_1304.field_6172,
            class_1304.field_6166, class_1304.field_6173
    };
    private static final int BAR_WIDTH = 26;
    private static final int BAR_HEIGHT = 2;
    private static final int ICON = 16;

    public ArmourModule() {
        // The last two arguments are the default anchor as screen fractions (88% across, 42% down).
        super("armor", "Armour durability", 0.88f, 0.42f);
    }

    @Override
    public boolean isEnabled(IrisConfig config) {
        return config.armor;
    }

    @Override
    public void setEnabled(IrisConfig config, boolean enabled) {
        config.armor = enabled;
    }

    @Override
    public List<ModuleOption> options() {
        // The value runs from 5 to 50 in steps of 5, and the setter truncates the double to an int
        // before storing it.
        return List.of(
                new ModuleOption.Number("Warn below", "Durability that turns the bar red",
                        5.0, 50.0, 5.0, "%", 0, c -> c.armorWarnBelow, (c, v) -> c.armorWarnBelow = (int) v.doubleValue())
        );
    }

    /**
     * The percent is fixed when the row is built, so render never reads the stack's counters
     * again.
     */
    private record Piece(class_1799 stack, int percent) {
    }

    private List<Piece> pieces(class_310 client) {
        List<Piece> list = new ArrayList<>(SLOTS.length);
        // With no field_1724 there is nothing to read, and the empty list makes isAvailable false.
        if (client.field_1724 == null) {
            return list;
        }
        for (class_1304 slot : SLOTS) {
            class_1799 stack = client.field_1724.method_6118(slot);
            if (stack == null || stack.method_7960() || !stack.method_7963()) {
                continue;
            }
            int max = stack.method_7936();
            // A non-positive maximum is skipped, which also keeps the division below from dividing
            // by zero.
            if (max <= 0) {
                continue;
            }
            int remaining = max - stack.method_7919();
            // Rounds to the nearest whole percent. For example, max 400 and method_7919 130 give
            // remaining 270, and 27000 / 400 = 67.5 rounds to 68.
            int percent = Math.round(remaining * 100f / max);
            list.add(new Piece(stack, percent));
        }
        return list;
    }

    @Override
    public boolean isAvailable(class_310 client) {
        return client.field_1724 != null && !pieces(client).isEmpty();
    }

    @Override
    public int width(class_310 client, class_327 font, IrisConfig config) {
        // The width is sized for the text "100%" rather than the current labels, so the plate
        // keeps one width as the values change.
        return PAD * 2 + ICON + 4 + BAR_WIDTH + 4 + font.method_1727("100%");
    }

    @Override
    public int height(class_310 client, class_327 font, IrisConfig config) {
        // At least one row is counted, so an empty list still yields a plate. Rows sit ICON + 2
        // apart, and the final 2-pixel gap is subtracted.
        int rows = Math.max(1, pieces(client).size());
        return PAD * 2 + rows * (ICON + 2) - 2;
    }

    @Override
    public void render(class_332 context, class_310 client, class_327 font, IrisConfig config, int x, int y) {
        List<Piece> pieces = pieces(client);
        int width = width(client, font, config);
        plate(context, config, x, y, width, height(client, font, config));

        int cursorY = y + PAD;
        for (Piece piece : pieces) {
            int iconX = x + PAD + 1;
            context.method_51427(piece.stack(), iconX, cursorY);

            // At or below the threshold the first constant is used, up to twice the threshold the
            // second, and otherwise the theme accent. With a threshold of 10, 10% picks the first,
            // 20% the second and 21% the accent.
            int colour = piece.percent() <= config.armorWarnBelow ? -30065
                    : piece.percent() <= config.armorWarnBelow * 2 ? -801448 : Theme.accent(config);
            int barX = iconX + ICON + 4;
            // Centres the bar vertically on the icon, giving an offset of (16 - 2) / 2 = 7.
            int barY = cursorY + (ICON - BAR_HEIGHT) / 2;
            context.method_25294(barX, barY, barX + BAR_WIDTH, barY + BAR_HEIGHT, 0x80000000);
            // The fill is at least one pixel, so a very low percent still shows. For example, 50%
            // gives 26 * 50 / 100 = 13 pixels.
            int filled = Math.max(1, BAR_WIDTH * piece.percent() / 100);
            context.method_25294(barX, barY, barX + filled, barY + BAR_HEIGHT, colour);

            String label = piece.percent() + "%";
            // The label is right-aligned to the plate's inner edge, and the offset of 4 lowers the
            // text toward the middle of the 16-pixel icon row.
            textRight(context, font, config, label, x + width - PAD, cursorY + 4, colour);

            cursorY += ICON + 2;
        }
    }
}
