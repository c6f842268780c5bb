/*
 * Sneak-using a crop on the server moves it up one growth stage. A crop that is already fully
 * grown, or any other block, returns PASS and is left to other handlers.
 */
package com.cylelor.qol.feature.nature;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.CropBlock;

/**
 * Right-clicking a crop while sneaking advances it by one growth stage, until it is fully grown.
 */
public class ShiftTwerk extends AbstractFeature {
    public ShiftTwerk() { super("shift_twerk", FeatureCategory.NATURE, Items.BONE_MEAL); }

    @Override
    public void registerCommonHandlers() {
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            // The client returns PASS, so only the server changes the crop's age.
            if (!active() || level.isClientSide() || !player.isShiftKeyDown()) return InteractionResult.PASS;
            var state = level.getBlockState(hit.getBlockPos());
            if (state.getBlock() instanceof CropBlock crop) {
                int age = crop.getAge(state);
                int max = crop.getMaxAge();
                if (age < max) {
                    // For a crop at age 6 with a maximum of 7, the new state is age 7; the check
                    // above keeps min from ever going past the maximum.
                    level.setBlockAndUpdate(hit.getBlockPos(), crop.getStateForAge(Math.min(max, age + 1)));
                    // SUCCESS ends the use, so one click grows the crop by exactly one stage.
                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.PASS;
        });
    }
}
