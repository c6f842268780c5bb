/*
 * While the feature is active, use on a vine by a sneaking player returns FAIL, and every other
 * use returns PASS.
 */
package com.cylelor.qol.feature.nature;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * Refuses block use on vines while the player is sneaking.
 */
public class VineControl extends AbstractFeature {
    public VineControl() { super("vine_control", FeatureCategory.NATURE, Items.VINE); }

    @Override
    public void registerCommonHandlers() {
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            if (!active()) return InteractionResult.PASS;
            var state = level.getBlockState(hit.getBlockPos());
            // There is no side check, so client and server both refuse the use.
            if (state.is(Blocks.VINE) && player.isShiftKeyDown()) {
                return InteractionResult.FAIL;
            }
            return InteractionResult.PASS;
        });
    }
}
