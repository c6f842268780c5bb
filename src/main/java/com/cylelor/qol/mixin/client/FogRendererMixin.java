package com.cylelor.qol.mixin.client;

import com.cylelor.qol.feature.FeatureRegistry;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.FogRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FogRenderer.class)
public class FogRendererMixin {

    /**
     * Keeps the vanilla setupFog logic; if the feature is active,
     * raises the fog start and end distances to at least 96 and 192.
     */
    @Inject(method = "setupFog", at = @At("RETURN"))
    private static void cukkooqol$clearUnderwater(Camera camera, int renderDistance, DeltaTracker deltaTracker, float partialTick, ClientLevel level, CallbackInfoReturnable<FogData> cir) {
        // There is no camera or fluid check here; the feature id is the only gate, so every fog
        // setup is affected.
        if (!FeatureRegistry.isActive("clear_underwater")) return;
        // The returned FogData is changed in place, so the caller receives the raised distances.
        FogData data = cir.getReturnValue();
        if (data != null) {
            // Math.max only raises values. Fog that is already farther than 96 / 192 stays as
            // vanilla set it.
            data.renderDistanceStart = Math.max(data.renderDistanceStart, 96f);
            data.renderDistanceEnd = Math.max(data.renderDistanceEnd, 192f);
        }
    }
}
