package com.cylelor.qol.feature.hud;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.minecraft.world.item.Items;

/**
 * Pumpkin Blur Removal — prevents the carved-pumpkin blur overlay on the HUD.
 */
public class PumpkinBlurRemoval extends AbstractFeature {

    /**
     * Registers no handlers of its own and only supplies the id, HUD category and icon item.
     */
    public PumpkinBlurRemoval() {
        super("pumpkin_blur_removal", FeatureCategory.HUD, Items.CARVED_PUMPKIN);
    }
}
