/*
 * Defines a minecart speed multiplier setting, a float with a default of 2.0 and a range of 1.0 to
 * 5.0, and exposes it to callers; nothing is registered here.
 */
package com.cylelor.qol.feature.player;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;

import java.util.List;

import net.minecraft.world.item.Items;

public class FastMinecarts extends AbstractFeature {

    public static final FeatureSetting.FloatSetting SPEED_MULTIPLIER = new FeatureSetting.FloatSetting(
        "fast_minecarts", "speed_multiplier",
        "cukkooqol.setting.fast_minecarts.speed_multiplier", 2.0f, 1.0f, 5.0f);

    public FastMinecarts() { super("fast_minecarts", FeatureCategory.PLAYER, Items.MINECART); }

    @Override public List<FeatureSetting<?>> getSettings() { return List.of(SPEED_MULTIPLIER); }

    /**
     * The float setting is widened to double on return, with no clamping applied.
     */
    public static double currentMultiplier() { return ConfigManager.getSetting(SPEED_MULTIPLIER); }
}
