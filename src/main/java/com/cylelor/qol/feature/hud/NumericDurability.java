/*
 * Shows the main-hand item's remaining and maximum durability as translated text to the right of
 * the hotbar, coloured by two configurable percentage thresholds. Both thresholds are read every
 * frame, so changes apply at once.
 */
package com.cylelor.qol.feature.hud;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;
import com.cylelor.qol.util.HudHelper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Items;

public class NumericDurability extends AbstractFeature {

    /**
     * Percent of maximum durability below which the text turns yellow, while CRITICAL_THRESHOLD
     * marks red; the critical test runs first, so a critical value above the low one leaves no
     * yellow band.
     */
    public static final FeatureSetting.IntSetting LOW_THRESHOLD = new FeatureSetting.IntSetting(
            "numeric_durability", "low_threshold_percent",
            "cukkooqol.setting.numeric_durability.low_threshold_percent", 30, 5, 80);
    public static final FeatureSetting.IntSetting CRITICAL_THRESHOLD = new FeatureSetting.IntSetting(
            "numeric_durability", "critical_threshold_percent",
            "cukkooqol.setting.numeric_durability.critical_threshold_percent", 10, 1, 50);

    public NumericDurability() { super("numeric_durability", FeatureCategory.HUD, Items.IRON_SWORD); }

    @Override
    public List<FeatureSetting<?>> getSettings() { return List.of(LOW_THRESHOLD, CRITICAL_THRESHOLD); }

    @Override
    public void registerClientHandlers() {
        HudHelper.register("numeric_durability", this::active, (ctx, deltaTracker, mc) -> {
            var s = mc.player.getMainHandItem();
            // Items without durability show nothing.
            if (!s.isDamageableItem()) return;
            int rem = s.getMaxDamage() - s.getDamageValue();
            int max = s.getMaxDamage();
            float crit = ConfigManager.getSetting(CRITICAL_THRESHOLD) / 100f;
            float low = ConfigManager.getSetting(LOW_THRESHOLD) / 100f;
            // With max 250 and the defaults 10 and 30, rem 24 is below 25 and red, rem 60 is below
            // 75 and yellow, and rem 80 is white.
            int color = rem < max * crit ? 0xFFFF4040 : rem < max * low ? 0xFFFFD040 : 0xFFFFFFFF;
            MutableComponent text = Component.translatable("cukkooqol.hud.durability",
                    String.valueOf(rem), String.valueOf(max));
            int sw = mc.getWindow().getGuiScaledWidth();
            int sh = mc.getWindow().getGuiScaledHeight();
            // Placed 100 pixels right of the screen centre and 34 above the bottom edge, beside
            // the hotbar.
            ctx.text(mc.font, text, sw / 2 + 100, sh - 34, color, true);
        });
    }
}
