package com.cylelor.qol.feature.nature;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.minecraft.world.item.Items;

public class NoCropTrample extends AbstractFeature {
    /**
     * Declares id, category and icon item only; FarmBlockMixin applies it.
     */
    public NoCropTrample() { super("no_crop_trample", FeatureCategory.NATURE, Items.WHEAT_SEEDS); }
}
