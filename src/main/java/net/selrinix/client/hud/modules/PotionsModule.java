/*
 * Lists the entries from field_1724's method_6026 as rows with a colour swatch, a name with level,
 * and a time, plus a thin bar under each timed row. effects() filters and sorts the list, and
 * isAvailable, width, height and render each re-run it, so they all see the same rows in the same
 * order. Width follows the widest label-plus-time pair, and height follows the row count. Timed
 * entries with 10 or fewer whole seconds left switch their text to the first colour constant.
 */
package net.selrinix.client.hud.modules;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.selrinix.client.IrisConfig;
import net.selrinix.client.hud.HudModule;
import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class PotionsModule extends HudModule {

    private static final int SWATCH = 3;

    public PotionsModule() {
        super("potions", "Potion effects", 0.004f, 0.42f);
    }

    @Override
    public boolean isEnabled(IrisConfig config) {
        return config.potions;
    }

    @Override
    public void setEnabled(IrisConfig config, boolean enabled) {
        config.potions = enabled;
    }

    /**
     * Gathers active effects, skipping timed ones that have run out. They are sorted by remaining
     * duration ascending, so the soonest to expire come first and infinite ones last.
     */
    private List<class_1293> effects(class_310 client) {
        List<class_1293> list = new ArrayList<>();
        if (client.field_1724 == null) {
            return list;
        }
        for (class_1293 instance : client.field_1724.method_6026()) {
            // Infinite effects are kept; timed ones only while time remains.
            if (instance.method_48559() || instance.method_5584() > 0) {
                list.add(instance);
            }
        }
        // Infinite entries map to Integer.MAX_VALUE so they sort last. List.sort is stable, so
        // ties keep the order method_6026 gave.
        list.sort(Comparator.comparingInt(i -> i.method_48559() ? Integer.MAX_VALUE : i.method_5584()));
        return list;
    }

    @Override
    public boolean isAvailable(class_310 client) {
        return client.field_1724 != null && !effects(client).isEmpty();
    }

    private String label(class_1293 instance) {
        String name = instance.method_5579().comp_349().method_5560().getString();
        // Adds one to method_5578, and only a result above 1 appends a numeral. For example, 1
        // yields "Name II".
        int level = instance.method_5578() + 1;
        return level > 1 ? name + " " + roman(level) : name;
    }

    private String time(class_1293 instance) {
        if (instance.method_48559()) {
            return "∞";
        }
        // Divides by 20 and prints minutes:seconds. For example, 2450 gives 122 seconds, shown as
        // "2:02".
        int seconds = instance.method_5584() / 20;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Numerals cover 1 to 5 only, and any other level prints as plain digits, so 6 shows "6".
     */
    private static String roman(int value) {
        return switch (value) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            default -> String.valueOf(value);
        };
    }

    @Override
    public int width(class_310 client, class_327 font, IrisConfig config) {
        int widest = 0;
        for (class_1293 instance : effects(client)) {
            // Label, a 12-pixel gap, then the time; the widest pair across all rows sets the
            // plate.
            widest = Math.max(widest, font.method_1727(label(instance)) + 12 + font.method_1727(time(instance)));
        }
        // Room for the swatch and the 6 pixels beside it before the text.
        return PAD * 2 + SWATCH + 6 + widest;
    }

    @Override
    public int height(class_310 client, class_327 font, IrisConfig config) {
        int rows = Math.max(1, effects(client).size());
        // Each row takes 13 pixels, 9 for text and 4 holding the bar and spacing, and the trailing
        // 4 is removed.
        return PAD * 2 + rows * (9 + 4) - 4;
    }

    @Override
    public void render(class_332 context, class_310 client, class_327 font, IrisConfig config, int x, int y) {
        List<class_1293> effects = effects(client);
        int width = width(client, font, config);
        plate(context, config, x, y, width, height(client, font, config));

        int cursorY = y + PAD;
        for (class_1293 instance : effects) {
            int rowHeight = 9;
            // Setting the top byte draws the swatch fully opaque whatever the high byte of
            // method_5556 was.
            int effectColour = 0xFF000000 | instance.method_5579().comp_349().method_5556();

            context.method_25294(x + PAD + 1, cursorY, x + PAD + 1 + SWATCH, cursorY + rowHeight, effectColour);

            // Uses integer division, so 219 counts as 10 seconds and is expiring, while 220 counts
            // as 11 and is not.
            boolean expiring = !instance.method_48559() && instance.method_5584() / 20 <= 10;
            int textColour = expiring ? -30065 : -923654;
            text(context, font, config, label(instance), x + PAD + SWATCH + 5, cursorY, textColour);
            textRight(context, font, config, time(instance), x + width - PAD, cursorY, textColour);

            if (!instance.method_48559()) {
                // The bar sits one pixel below the text, inside the 4-pixel gap between rows.
                int barY = cursorY + rowHeight + 1;
                int usable = width - PAD * 2 - SWATCH - 5;
                // Scales against 4000, or against the entry's own value when that is larger. 2000
                // fills half the usable width, and any value at or above 4000 fills all of it.
                // Math.max(1, span) below keeps at least one pixel.
                int span = Math.min(usable, usable * instance.method_5584() / Math.max(instance.method_5584(), 4000));
                context.method_25294(x + PAD + SWATCH + 5, barY, x + PAD + SWATCH + 5 + Math.max(1, span), barY + 1,
                        effectColour);
            }
            cursorY += rowHeight + 4;
        }
    }
}
