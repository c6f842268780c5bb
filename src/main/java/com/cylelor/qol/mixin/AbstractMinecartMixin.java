/*
 * Multiplies a minecart's top speed by the fast_minecarts multiplier while that feature is active,
 * by rewriting the value getMaxSpeed returns rather than changing how the cart moves.
 */
package com.cylelor.qol.mixin;

import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.feature.player.FastMinecarts;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.vehicle.AbstractMinecart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractMinecart.class)
public class AbstractMinecartMixin {

    /** fast_minecarts: the cart's top speed times the speed multiplier. */
    @Inject(method = "getMaxSpeed", at = @At("RETURN"), cancellable = true)
    private void cukkooqol$fasterMinecart(ServerLevel level, CallbackInfoReturnable<Double> cir) {
        // At RETURN the vanilla result is already held in cir, so it is read, scaled and set back:
        // a returned 0.4 with a multiplier of 3.0 becomes 1.2. The multiplier is fetched on every
        // call, so a changed setting applies to the next speed check.
        if (FeatureRegistry.isActive("fast_minecarts")) cir.setReturnValue(cir.getReturnValue() * FastMinecarts.currentMultiplier());
    }
}
