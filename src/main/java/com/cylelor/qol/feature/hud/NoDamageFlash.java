package com.cylelor.qol.feature.hud;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.minecraft.world.item.Items;

/** Marker feature; it registers no handlers of its own. */
public class NoDamageFlash extends AbstractFeature {
    /**
     * Passes only the id, the HUD category and an item to the base class, and overrides nothing.
     */
    public NoDamageFlash() { super("no_damage_flash", FeatureCategory.HUD, Items.REDSTONE); }
}
