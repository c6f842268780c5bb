/*
 * Holds a single float setting, defaulting to 0.30 within 0 to 0.7, and exposes its current value
 * through a static accessor for other code to read; the class overrides no handler registration.
 */
package com.cylelor.qol.feature.hud;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;

import java.util.List;

import net.minecraft.world.item.Items;

public class LowFire extends AbstractFeature {

    public static final FeatureSetting.FloatSetting OFFSET = new FeatureSetting.FloatSetting(
            "low_fire", "offset", "cukkooqol.setting.low_fire.offset", 0.30f, 0.0f, 0.7f);

    public LowFire() { super("low_fire", FeatureCategory.HUD, Items.FIRE_CHARGE); }

    @Override
    public List<FeatureSetting<?>> getSettings() { return List.of(OFFSET); }

    /** Returns the configured offset. */
    public static float currentOffset() {
        // The stored value is read on every call, so a changed setting applies immediately.
        return ConfigManager.getSetting(OFFSET);
    }
}
