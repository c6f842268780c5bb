/*
 * Removes the camera tilt of the hurt effect while no_damage_flash is active, by cancelling
 * GameRenderer.bobHurt before it runs.
 */
package com.cylelor.qol.mixin.client;

import com.cylelor.qol.feature.FeatureRegistry;

import net.minecraft.client.renderer.GameRenderer;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public class GameRendererHurtMixin {
    /** Skips the camera tilt of the hurt effect. */
    @Inject(method = "bobHurt", at = @At("HEAD"), cancellable = true)
    private void cukkooqol$noHurtTilt(Quaternionf view, float partialTick, CallbackInfo ci) {
        // The view quaternion is left exactly as received, so the frame renders with no hurt
        // rotation. Anything done outside bobHurt is unaffected.
        if (FeatureRegistry.isActive("no_damage_flash")) ci.cancel();
    }
}
