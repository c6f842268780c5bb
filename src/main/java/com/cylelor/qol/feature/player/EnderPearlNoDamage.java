package com.cylelor.qol.feature.player;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.minecraft.world.item.Items;

/**
 * Declares no settings or handlers of its own; only id, category and icon. ThrownEnderpearlMixin applies it.
 */
public class EnderPearlNoDamage extends AbstractFeature {

    public EnderPearlNoDamage() {
        super("ender_pearl_no_damage", FeatureCategory.PLAYER, Items.ENDER_PEARL);
    }
}
