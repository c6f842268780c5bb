package com.cylelor.qol.feature.hud;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.minecraft.world.item.Items;

/**
 * Marker feature; it registers no handlers of its own.
 */
public class ClearUnderwater extends AbstractFeature {
    /**
     * Passes only the id, the HUD category and an item to the base class, and overrides nothing.
     */
    public ClearUnderwater() { super("clear_underwater", FeatureCategory.HUD, Items.WATER_BUCKET); }
}
