/*
 * Hooks the start of class_636.method_2918. Whenever both entities are present, it passes the
 * distance from the player's method_33571 point to the target's method_5829 box to the combat
 * tracker.
 */
package net.selrinix.client.mixin;

import net.selrinix.client.IrisClient;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Measures eye-to-hitbox distance on every melee attack so the HUD can show the
 * last and peak reach.
 */
@Mixin(class_636.class)
public class AttackMixin {

    @Inject(method = "method_2918", at = @At("HEAD"))
    private void irisclient$measureReach(class_1657 player, class_1297 target,
                                         CallbackInfo ci) {
        if (player == null || target == null) return;
        // The method_49271 result is treated as squared, so its square root is the distance.
        // CombatTracker discards results that are zero or above 12.
        double distance = Math.sqrt(target.method_5829().method_49271(player.method_33571()));
        IrisClient.combatTracker().recordHit(distance);
    }
}
