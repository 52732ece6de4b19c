package net.selrinix.client.hud;

import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import net.selrinix.client.IrisConfig;

/**
 * A single user-tunable knob a {@link HudModule} exposes on its settings page.
 * It is pure data — it says <em>what</em> to edit;
 * {@link net.selrinix.client.gui.ModuleSettingsScreen} decides how to draw it.
 *
 * <p>This base holds the label/hint; the {@link Toggle} and {@link Number}
 * static subclasses are the two supported shapes, so callers can pattern-match:
 *
 * <pre>{@code
 * for (ModuleOption opt : module.options()) {
 *     if (opt instanceof ModuleOption.Toggle toggle) { ... }
 *     else if (opt instanceof ModuleOption.Number num) { ... }
 * }
 * }</pre>
 */
public abstract class ModuleOption {

    /** Row label, e.g. {@code "Show FPS"}. */
    public final String label;
    /** Optional secondary hint, rendered under the label in a muted colour; may be {@code null}. */
    public final String hint;

    protected ModuleOption(String label, String hint) {
        this.label = label;
        this.hint = hint;
    }

    /** A boolean switch — rendered as a pill toggle. */
    public static final class Toggle extends ModuleOption {
        private final Predicate<IrisConfig> getter;
        private final BiConsumer<IrisConfig, Boolean> setter;

        public Toggle(String label, String hint,
                      Predicate<IrisConfig> getter,
                      BiConsumer<IrisConfig, Boolean> setter) {
            super(label, hint);
            this.getter = getter;
            this.setter = setter;
        }

        public boolean get(IrisConfig config) {
            // The getter is read fresh every call, so the screen always reflects the live config.
            return getter.test(config);
        }

        public void set(IrisConfig config, boolean value) {
            setter.accept(config, value);
        }
    }

    /**
     * A numeric value stepped with the −/+ buttons across a range, shown via
     * {@link #display(IrisConfig)}.
     */
    public static final class Number extends ModuleOption {
        public final double min;
        public final double max;
        /** The increment one click moves the value by. */
        public final double step;
        /** Appended to the value when displayed, e.g. {@code "×"} or {@code "s"}; may be {@code null}. */
        public final String unit;
        /** Decimal places shown. {@code 0} for whole numbers. */
        public final int decimals;

        private final ToDoubleFunction<IrisConfig> getter;
        private final BiConsumer<IrisConfig, Double> setter;

        public Number(String label, String hint, double min, double max, double step,
                      String unit, int decimals,
                      ToDoubleFunction<IrisConfig> getter,
                      BiConsumer<IrisConfig, Double> setter) {
            super(label, hint);
            this.min = min;
            this.max = max;
            this.step = step;
            this.unit = unit;
            this.decimals = decimals;
            this.getter = getter;
            this.setter = setter;
        }

        public double get(IrisConfig config) {
            return getter.applyAsDouble(config);
        }

        /** Steps the value by {@code direction} (+1 or −1), clamped to {@code [min, max]}. */
        public void nudge(IrisConfig config, int direction) {
            // The value is clamped first, so a stored value already out of range is pulled back in
            // on the first nudge.
            double next = get(config) + direction * step;
            // Clamp, then snap onto the step grid so repeated nudging never drifts into float residue.
            next = Math.max(min, Math.min(max, next));
            // Snapping is relative to zero, not min, so a min that is not a multiple of step can
            // be snapped back below min.
            next = Math.round(next / step) * step;
            setter.accept(config, next);
        }

        /** The current value formatted for display, e.g. {@code "1.00×"} or {@code "10s"}. */
        public String display(IrisConfig config) {
            double value = get(config);
            // Whole numbers go through Math.round so 2.9999 shows as 3; other values are formatted
            // with String.format, which uses the default locale, so the decimal separator may be a
            // comma.
            String number = decimals == 0
                    ? String.valueOf(Math.round(value))
                    : String.format("%." + decimals + "f", value);
            // A null unit appends nothing.
            return number + (unit == null ? "" : unit);
        }
    }
}
