/*
 * Defines a fall damage multiplier setting, a float with a default of 0.5 and a range of 0 to 1,
 * and exposes it to callers; no handlers are registered here.
 */
package com.cylelor.qol.feature.player;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;

import java.util.List;

import net.minecraft.world.item.Items;

public class FallDamageReduction extends AbstractFeature {

    public static final FeatureSetting.FloatSetting MULTIPLIER = new FeatureSetting.FloatSetting(
        "fall_damage_reduction", "multiplier",
        "cukkooqol.setting.fall_damage_reduction.multiplier", 0.5f, 0.0f, 1.0f);

    public FallDamageReduction() {
        super("fall_damage_reduction", FeatureCategory.PLAYER, Items.FEATHER);
    }

    @Override public List<FeatureSetting<?>> getSettings() { return List.of(MULTIPLIER); }

    /**
     * Returns the stored value as is, with no clamping, so 0 and 1 pass through unchanged.
     */
    public static float currentMultiplier() { return ConfigManager.getSetting(MULTIPLIER); }
}
