/*
 * Stops an anvil from wearing down when a result is taken, while infinite_anvil is active, by
 * replacing the damage call inside AnvilMenu.onTake instead of the whole method.
 */
package com.cylelor.qol.mixin;

import com.cylelor.qol.feature.FeatureRegistry;

import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(AnvilMenu.class)
public class AnvilMenuMixin {

    /** infinite_anvil: taking a result leaves the anvil as it was instead of wearing it a stage. */
    @Redirect(method = "onTake", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/AnvilBlock;damage(Lnet/minecraft/world/level/block/state/BlockState;)Lnet/minecraft/world/level/block/state/BlockState;"))
    private BlockState cukkooqol$keepAnvil(BlockState state) {
        // With the feature on, onTake receives the current state unchanged, so the anvil keeps its
        // stage. With it off, AnvilBlock.damage runs with the same argument, and its result,
        // whatever it is for a worn anvil, passes through untouched.
        return FeatureRegistry.isActive("infinite_anvil") ? state : AnvilBlock.damage(state);
    }
}
