/*
 * On the server, sneak-using a glass bottle takes one bottle and 7 experience points and gives a
 * bottle o' enchanting. If the inventory has no room, the new bottle is dropped. Every other use
 * returns PASS and is left to other handlers.
 */
package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class XpStorage extends AbstractFeature {
    public XpStorage() {
        super("xp_storage", FeatureCategory.INVENTORY, Items.EXPERIENCE_BOTTLE);
    }

    @Override
    public void registerCommonHandlers() {
        UseItemCallback.EVENT.register((player, level, hand) -> {
            // The client returns PASS, so only the server changes items and experience.
            if (!active() || level.isClientSide()) return InteractionResult.PASS;
            ItemStack held = player.getItemInHand(hand);
            if (player.isShiftKeyDown()) {
                // shift-use: bottle → XP bottle (drains 7 XP out)
                if (held.is(Items.GLASS_BOTTLE)) {
                    if (player instanceof ServerPlayer sp) {
                        // 7 points are taken per bottle, and below 7 points nothing happens. Level
                        // 1 takes exactly 7 points; the total is not lowered by spent levels.
                        if (sp.experienceLevel >= 1) {
                            // The glass bottle is taken before the points are removed and the new
                            // bottle is given.
                            held.shrink(1);
                            // The negative amount removes 7 points from the player.
                            sp.giveExperiencePoints(-7);
                            ItemStack bottle = new ItemStack(Items.EXPERIENCE_BOTTLE);
                            // When addItem returns false the inventory has no room, so the bottle
                            // is dropped by the player.
                            if (!sp.addItem(bottle)) sp.drop(bottle, false);
                            // SUCCESS ends this use, so other handlers do not also act on the
                            // bottle.
                            return InteractionResult.SUCCESS;
                        }
                    }
                }
            }
            return InteractionResult.PASS;
        });
    }
}
