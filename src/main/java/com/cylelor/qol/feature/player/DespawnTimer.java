/*
 * Defines the despawn multiplier setting, with a default of 2 and a range of 1 to 10, and exposes
 * its value; the class registers no handlers of its own.
 */
package com.cylelor.qol.feature.player;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;

import java.util.List;

import net.minecraft.world.item.Items;

public class DespawnTimer extends AbstractFeature {

    public static final FeatureSetting.IntSetting MULTIPLIER = new FeatureSetting.IntSetting(
        "despawn_timer", "multiplier",
        "cukkooqol.setting.despawn_timer.multiplier", 2, 1, 10);

    public DespawnTimer() { super("despawn_timer", FeatureCategory.PLAYER, Items.ITEM_FRAME); }

    @Override public List<FeatureSetting<?>> getSettings() { return List.of(MULTIPLIER); }

    /**
     * Clamped so that a stored value of zero or below still yields at least 1.
     */
    public static int currentMultiplier() { return Math.max(1, ConfigManager.getSetting(MULTIPLIER)); }
}
