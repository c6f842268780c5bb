/*
 * Keeps farmland, and the crop on it, from being trampled while no_crop_trample is active. It
 * intercepts just the turnToDirt call inside FarmBlock.fallOn, not fallOn itself, so the landing
 * is otherwise handled as usual.
 */
package com.cylelor.qol.mixin;

import com.cylelor.qol.feature.FeatureRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(FarmBlock.class)
public class FarmBlockMixin {

    /** no_crop_trample: an entity landing on farmland leaves it (and the crop on it) as it is; fall damage still applies. */
    @Redirect(method = "fallOn", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/FarmBlock;turnToDirt(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)V"))
    private void cukkooqol$noTrample(Entity entity, BlockState state, Level level, BlockPos pos) {
        // Only this one invocation is replaced, so the rest of fallOn, including its fall damage,
        // still runs. When the feature is off, the four arguments are handed to turnToDirt
        // unchanged, giving plain vanilla trampling.
        if (!FeatureRegistry.isActive("no_crop_trample")) FarmBlock.turnToDirt(entity, state, level, pos);
    }
}
