package net.selrinix.client.mixin;

import net.selrinix.client.IrisConfig;
import net.selrinix.client.util.ZoomHandler;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Narrows the field of view when the zoom key is held.
 */
@Mixin(class_757.class)
public class ZoomMixin {

    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void irisclient$applyZoom(class_4184 camera, float deltaTicks,
                                      boolean changingFov, CallbackInfoReturnable<Double> cir) {
        float progress = ZoomHandler.progress();
        // Below this the result is indistinguishable from normal, so the vanilla FOV is left
        // untouched.
        if (progress <= 0.001f) return;

        IrisConfig cfg = IrisConfig.get();
        // Guard against a corrupted config dividing by zero or by a negative.
        double factor = Math.max(1.2f, Math.min(10f, cfg.zoomFactor));

        double normal = cir.getReturnValue();
        double zoomed = normal / factor;
        // Interpolate into it rather than snap, so pressing the key ramps smoothly.
        cir.setReturnValue(normal + (zoomed - normal) * progress);
    }
}
