/*
 * Draws a red warning, centred near the top of the screen, whenever the main-hand item is
 * damageable and its remaining durability has fallen to the configured share of its maximum. The
 * percentage is read from ConfigManager on every HUD draw, so a changed setting applies on the
 * next frame.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ToolBreakWarning extends AbstractFeature {

    /**
     * Percent of maximum durability at or below which the warning shows, given with 10, 1 and 50
     * as its numeric arguments.
     */
    public static final FeatureSetting.IntSetting THRESHOLD_PERCENT = new FeatureSetting.IntSetting(
            "tool_break_warning", "threshold_percent",
            "cukkooqol.setting.tool_break_warning.threshold_percent",
            10, 1, 50);

    public ToolBreakWarning() {
        super("tool_break_warning", FeatureCategory.HUD, Items.WOODEN_PICKAXE);
    }

    @Override
    public List<FeatureSetting<?>> getSettings() {
        return List.of(THRESHOLD_PERCENT);
    }

    @Override
    public void registerClientHandlers() {
        HudHelper.register("tool_break_warning",
                this::active,
                (ctx, dt, mc) -> {
                    ItemStack s = mc.player.getMainHandItem();
                    if (!s.isDamageableItem()) return;
                    // Remaining uses, which is also the number shown in the message.
                    int rem = s.getMaxDamage() - s.getDamageValue();
                    float thresh = ConfigManager.getSetting(THRESHOLD_PERCENT) / 100f;
                    // The comparison is in float and inclusive. For example, a tool with 250
                    // maximum durability at 10 percent has a limit of 25.0, so 25 remaining shows
                    // the warning and 26 does not.
                    if (rem > s.getMaxDamage() * thresh) return;
                    MutableComponent text = Component.translatable(
                            "cukkooqol.hud.tool_break_warning",
                            String.valueOf(rem));
                    int w = mc.font.width(text);
                    int sw = mc.getWindow().getGuiScaledWidth();
                    // Subtracting the text width before halving centres the message horizontally.
                    ctx.text(mc.font, text, (sw - w) / 2, 40, 0xFFFF3030, true);
                });
    }
}
