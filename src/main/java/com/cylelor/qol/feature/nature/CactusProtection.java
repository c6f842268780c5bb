package com.cylelor.qol.feature.nature;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.minecraft.world.item.Items;

public class CactusProtection extends AbstractFeature {
    /**
     * Only declares id, category and icon item; CactusBlockMixin applies it.
     */
    public CactusProtection() { super("cactus_protection", FeatureCategory.NATURE, Items.CACTUS); }
}
