/*
 * Declares the fast_leaf_decay nature feature with an oak leaves icon and adds no handlers of its
 * own.
 */
package com.cylelor.qol.feature.nature;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.minecraft.world.item.Items;

public class FastLeafDecay extends AbstractFeature {
    public FastLeafDecay() { super("fast_leaf_decay", FeatureCategory.NATURE, Items.OAK_LEAVES); }
}
