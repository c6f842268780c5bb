package com.cylelor.qol.feature.nature;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.minecraft.world.item.Items;

public class InfiniteAnvil extends AbstractFeature {
    /**
     * Only declares id, category and icon item; AnvilMenuMixin applies it.
     */
    public InfiniteAnvil() { super("infinite_anvil", FeatureCategory.NATURE, Items.ANVIL); }
}
