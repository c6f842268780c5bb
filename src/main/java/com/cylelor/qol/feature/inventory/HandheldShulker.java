package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.ShulkerBoxBlock;

/**
 * Handheld Shulker — using a shulker box item in the air opens its contents in a shulker box
 * menu; each change is written into the item at once, and the menu stays valid only while that
 * item is still in the hand.
 */
public class HandheldShulker extends AbstractFeature {

    public HandheldShulker() {
        super("handheld_shulker", FeatureCategory.INVENTORY, Items.PURPLE_SHULKER_BOX);
    }

    @Override
    public void registerCommonHandlers() {
        // Items other than shulker boxes get PASS, so other handlers and vanilla use run for them.
        UseItemCallback.EVENT.register((player, level, hand) -> {
            if (!active()) return InteractionResult.PASS;
            ItemStack stack = player.getItemInHand(hand);
            // Only block items whose block is a shulker box, of any color, reach the final return.
            if (!(stack.getItem() instanceof BlockItem bi)) return InteractionResult.PASS;
            if (!(bi.getBlock() instanceof ShulkerBoxBlock)) return InteractionResult.PASS;

            // The server opens the box's contents; the client only answers SUCCESS.
            if (player instanceof ServerPlayer sp) {
                SimpleContainer box = new SimpleContainer(27) {
                    @Override public void setChanged() { stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(getItems())); }
                    @Override public boolean stillValid(Player p) { return !stack.isEmpty() && p.getItemInHand(hand) == stack; }
                };
                stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(box.getItems());
                sp.openMenu(new SimpleMenuProvider((id, inv, p) -> new ShulkerBoxMenu(id, inv, box), stack.getHoverName()));
            }
            return InteractionResult.SUCCESS;
        });
    }
}
