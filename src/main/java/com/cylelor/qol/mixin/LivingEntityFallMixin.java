package com.cylelor.qol.mixin;

import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.feature.player.FallDamageReduction;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public class LivingEntityFallMixin {

    /**
     * Catch fall damage right before actuallyHurt applies it.
     * ModifyVariable replaces the damage amount.
     * damageSource check: only modify if source is fall (IS_FALL tag).
     */
    @ModifyVariable(method = "actuallyHurt", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float cukkooqol$reduceFallDamage(float amount, ServerLevel level, DamageSource source) {
        if (!FeatureRegistry.isActive("fall_damage_reduction")) return amount;
        // Only damage tagged IS_FALL is scaled; every other source passes through unchanged even
        // while the feature is on.
        if (source.is(DamageTypeTags.IS_FALL)) {
            // With a multiplier of 0.5, 10 fall damage becomes 5.
            return amount * FallDamageReduction.currentMultiplier();
        }
        return amount;
    }
}
