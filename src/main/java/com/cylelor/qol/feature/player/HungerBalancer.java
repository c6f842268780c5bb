/*
 * Defines a hunger slowdown factor setting, an integer with a default of 2 and a range of 1 to 10,
 * and exposes it through a static getter; no handlers are registered.
 */
package com.cylelor.qol.feature.player;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;

import java.util.List;

import net.minecraft.world.item.Items;

public class HungerBalancer extends AbstractFeature {

    public static final FeatureSetting.IntSetting SLOWDOWN_FACTOR = new FeatureSetting.IntSetting(
        "hunger_balancer", "slowdown_factor",
        "cukkooqol.setting.hunger_balancer.slowdown_factor", 2, 1, 10);

    public HungerBalancer() { super("hunger_balancer", FeatureCategory.PLAYER, Items.BREAD); }

    @Override public List<FeatureSetting<?>> getSettings() { return List.of(SLOWDOWN_FACTOR); }

    /**
     * Math.max keeps the result at 1 or more even if a zero or negative value is stored.
     */
    public static int currentFactor() { return Math.max(1, ConfigManager.getSetting(SLOWDOWN_FACTOR)); }
}
