/*
 * Defines a block placement cooldown setting in ticks, with a default of 0 and a range of 0 to 4,
 * and exposes it through a static getter; the class registers no handlers.
 */
package com.cylelor.qol.feature.player;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;

import java.util.List;

import net.minecraft.world.item.Items;

public class FastBlockPlace extends AbstractFeature {

    public static final FeatureSetting.IntSetting COOLDOWN_TICKS = new FeatureSetting.IntSetting(
        "fast_block_place", "cooldown_ticks",
        "cukkooqol.setting.fast_block_place.cooldown_ticks", 0, 0, 4);

    public FastBlockPlace() {
        super("fast_block_place", FeatureCategory.PLAYER, Items.DISPENSER);
    }

    @Override public List<FeatureSetting<?>> getSettings() { return List.of(COOLDOWN_TICKS); }

    /**
     * Returns the raw config value, with no lower bound applied.
     */
    public static int currentCooldown() { return ConfigManager.getSetting(COOLDOWN_TICKS); }
}
