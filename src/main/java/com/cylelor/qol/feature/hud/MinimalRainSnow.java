/*
 * Stores a rain and snow reduction factor, defaulting to 4 within 2 to 20, and offers it through a
 * static accessor for other code to read.
 */
package com.cylelor.qol.feature.hud;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;

import java.util.List;

import net.minecraft.world.item.Items;

/**
 * Configurable particle spawn divisor for rain / snow.
 */
public class MinimalRainSnow extends AbstractFeature {

    public static final FeatureSetting.IntSetting REDUCTION_FACTOR = new FeatureSetting.IntSetting(
            "minimal_rain_snow", "reduction_factor",
            "cukkooqol.setting.minimal_rain_snow.reduction_factor", 4, 2, 20);

    public MinimalRainSnow() { super("minimal_rain_snow", FeatureCategory.HUD, Items.SNOWBALL); }

    @Override
    public List<FeatureSetting<?>> getSettings() { return List.of(REDUCTION_FACTOR); }

    public static int currentFactor() {
        // Floors the result at 2 whatever the stored value, so even a value saved below the range
        // yields a factor of at least 2.
        return Math.max(2, ConfigManager.getSetting(REDUCTION_FACTOR));
    }
}
