/*
 * Declares the item_merging inventory feature with an ender chest icon and adds no handlers of its
 * own.
 */
package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.minecraft.world.item.Items;

public class ItemMerging extends AbstractFeature {
    public ItemMerging() { super("item_merging", FeatureCategory.INVENTORY, Items.ENDER_CHEST); }
}
