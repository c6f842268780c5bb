/*
 * Makes cactus blocks harmless to anything inside their space while cactus_protection is active,
 * by cancelling entityInside before any of its body runs.
 */
package com.cylelor.qol.mixin;

import com.cylelor.qol.feature.FeatureRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CactusBlock.class)
public class CactusBlockMixin {

    /** cactus_protection: touching a cactus hurts nothing (players, mobs, dropped items). */
    @Inject(method = "entityInside", at = @At("HEAD"), cancellable = true)
    private void cukkooqol$harmlessCactus(BlockState state, Level level, BlockPos pos, Entity entity, CallbackInfo ci) {
        // Cancelling at HEAD skips the entire vanilla body, so no damage reaches players, mobs or
        // dropped items alike. The flag is checked on each call, so toggling the feature takes
        // effect at the next contact with no other state to reset.
        if (FeatureRegistry.isActive("cactus_protection")) ci.cancel();
    }
}
