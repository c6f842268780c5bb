/*
 * Adds a shulker box's contents to its tooltip while the feature is active. It only looks at items
 * whose block is a shulker box and that carry container data. It adds one line for each non-empty
 * stack, up to five lines, then a line of "..." if more stacks follow.
 */
package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.ShulkerBoxBlock;

public class ShulkerPreview extends AbstractFeature {
    public ShulkerPreview() {
        super("shulker_preview", FeatureCategory.INVENTORY, Items.SHULKER_SHELL);
    }

    @Override
    public void registerClientHandlers() {
        ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
            if (!active()) return;
            // Every shulker box color is a ShulkerBoxBlock, so one check covers all of them.
            if (!(stack.getItem() instanceof BlockItem bi
                  && bi.getBlock() instanceof ShulkerBoxBlock)) return;
            ItemContainerContents data = stack.get(DataComponents.CONTAINER);
            // A stack without the container component leaves the tooltip unchanged.
            if (data == null) return;
            int i = 0;
            for (ItemStackTemplate content : data.nonEmptyItems()) {
                // The post-increment lets stacks 0 to 4 add lines, and the sixth stack sees i = 5
                // and adds "..." instead. A box holding exactly five stacks shows no "...".
                if (i++ >= 5) { lines.add(Component.literal("...")); break; }
                // Each line shows the count and the item's name.
                lines.add(Component.literal(content.count() + "x ").append(content.create().getHoverName()));
            }
        });
    }
}
