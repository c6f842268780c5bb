/*
 * When fast_leaf_decay is active, any leaf that LeavesBlock.tick leaves marked as decaying at this
 * position is broken in that same tick, with its drops.
 */
package com.cylelor.qol.mixin;

import com.cylelor.qol.feature.FeatureRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LeavesBlock.class)
public abstract class LeavesBlockMixin {

    @Shadow
    protected abstract boolean decaying(BlockState state);

    /**
     * After the vanilla tick, if the leaf at this position is still decaying,
     * destroy it immediately with spawnDrops=true.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void cukkooqol$instantDecay(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        if (!FeatureRegistry.isActive("fast_leaf_decay")) return;
        // The block state is read again rather than using the parameter, because the tick may
        // already have removed or changed the block. The instanceof test skips positions that no
        // longer hold leaves.
        BlockState now = level.getBlockState(pos);
        if (now.getBlock() instanceof LeavesBlock && this.decaying(now)) {
            level.destroyBlock(pos, true);
        }
    }
}
