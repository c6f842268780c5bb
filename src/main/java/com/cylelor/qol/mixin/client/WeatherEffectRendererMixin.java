package com.cylelor.qol.mixin.client;

import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.feature.hud.MinimalRainSnow;

import net.minecraft.client.renderer.WeatherEffectRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(WeatherEffectRenderer.class)
public class WeatherEffectRendererMixin {
    /** The rain/snow particle count of a tick (the int local after the `ticks` argument) is divided by the factor. */
    @ModifyVariable(method = "tickRainParticles", at = @At("STORE"), ordinal = 1)
    private int cukkooqol$fewerParticles(int count) {
        return FeatureRegistry.isActive("minimal_rain_snow") ? count / MinimalRainSnow.currentFactor() : count;
    }
}
