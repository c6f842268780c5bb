package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.ShulkerBoxBlock;

/**
 * Handheld Shulker — listens for item use with a shulker box in hand.
 * Every use is passed on unchanged.
 */
public class HandheldShulker extends AbstractFeature {

    public HandheldShulker() {
        super("handheld_shulker", FeatureCategory.INVENTORY, Items.PURPLE_SHULKER_BOX);
    }

    @Override
    public void registerCommonHandlers() {
        // Every branch returns PASS, so other handlers and vanilla use always run for every item.
        UseItemCallback.EVENT.register((player, level, hand) -> {
            if (!active()) return InteractionResult.PASS;
            ItemStack stack = player.getItemInHand(hand);
            Item item = stack.getItem();
            // Only block items whose block is a shulker box, of any color, reach the final return.
            if (!(item instanceof BlockItem bi)) return InteractionResult.PASS;
            if (!(bi.getBlock() instanceof ShulkerBoxBlock)) return InteractionResult.PASS;

            // Shulker boxes are left to vanilla handling as well.
            return InteractionResult.PASS;
        });
    }
}
