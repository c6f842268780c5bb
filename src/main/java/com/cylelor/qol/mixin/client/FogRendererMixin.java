package com.cylelor.qol.mixin.client;

import com.cylelor.qol.feature.FeatureRegistry;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FogType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FogRenderer.class)
public class FogRendererMixin {

    /**
     * Keeps the vanilla setupFog logic; if the feature is active and the camera is under water,
     * raises the fog start and end distances to at least 96 and 192.
     */
    @Inject(method = "setupFog", at = @At("RETURN"))
    private static void cukkooqol$clearUnderwater(Camera camera, int renderDistance, DeltaTracker deltaTracker, float partialTick, ClientLevel level, CallbackInfoReturnable<FogData> cir) {
        // Only the water fog is raised: lava, the land's render distance, and blindness or darkness
        // (which take the place of the water fog) keep their own.
        if (!FeatureRegistry.isActive("clear_underwater") || camera.getFluidInCamera() != FogType.WATER) return;
        if (camera.entity() instanceof LivingEntity e && (e.hasEffect(MobEffects.BLINDNESS) || e.hasEffect(MobEffects.DARKNESS))) return;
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
