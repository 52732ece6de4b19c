// Stand-in for Minecraft's LivingEntity (class_1309): equipment and status effects.
package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();

    public void equip(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** getEquippedStack. */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** A new effect of a type already active replaces it. */
    public void addEffect(class_1293 effect) {
        // Always replaces, unlike Minecraft, which keeps the stronger or longer effect.
        effects.put(effect.method_5579().comp_349(), effect);
    }

    /** getStatusEffects. */
    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    /** One tick of time: timed effects lose a tick, and those run out are removed. */
    public void tickEffects() {
        for (Iterator<Map.Entry<class_1291, class_1293>> it = effects.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<class_1291, class_1293> entry = it.next();
            class_1293 effect = entry.getValue();
            if (effect.method_48559()) {
                continue;
            }
            if (effect.method_5584() <= 1) {
                it.remove();
            } else {
                entry.setValue(new class_1293(effect.method_5579(), effect.method_5584() - 1, effect.method_5578()));
            }
        }
    }
}
