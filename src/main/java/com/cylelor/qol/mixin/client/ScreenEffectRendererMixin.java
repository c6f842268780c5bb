package com.cylelor.qol.mixin.client;

import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.feature.hud.LowFire;

import net.minecraft.client.renderer.ScreenEffectRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(ScreenEffectRenderer.class)
public class ScreenEffectRendererMixin {
    /** The fire overlay is lowered by the feature's offset beyond the game's 0.3 of the screen height. */
    @ModifyConstant(method = "renderFire", constant = @Constant(floatValue = 0.3F))
    private float cukkooqol$lowerFire(float offset) {
        return FeatureRegistry.isActive("low_fire") ? offset + LowFire.currentOffset() : offset;
    }
}
