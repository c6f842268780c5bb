/*
 * Harvests a fully grown crop when a player uses it. The server drops the crop's resources and
 * sets its age back to 0. Both sides return SUCCESS for a mature crop, which ends the use; any
 * other block returns PASS.
 */
package com.cylelor.qol.feature.nature;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class RightClickHarvest extends AbstractFeature {
    public RightClickHarvest() {
        super("right_click_harvest", FeatureCategory.NATURE, Items.WHEAT);
    }

    @Override
    public void registerCommonHandlers() {
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            if (!active()) return InteractionResult.PASS;
            var pos = hit.getBlockPos();
            var state = level.getBlockState(pos);
            if (state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state)) {
                // Only the server drops items and changes the block; the client just reports
                // SUCCESS.
                if (level instanceof ServerLevel serverLevel) {
                    // Passing no block entity and an empty tool stack makes the drops count as a
                    // bare-hand break by this player.
                    Block.dropResources(state, serverLevel, pos, null, player, ItemStack.EMPTY);
                    // reset age
                    var age = state.getProperties().stream().filter(p -> "age".equals(p.getName())).findFirst().orElse(null);
                    if (age != null) serverLevel.setBlockAndUpdate(pos, state.setValue((IntegerProperty) age, 0));
                }
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        });
    }
}
