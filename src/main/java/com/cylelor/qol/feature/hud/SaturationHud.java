package com.cylelor.qol.feature.hud;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.util.HudHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;

/**
 * Satiation HUD — shows the player's current saturation level on the right
 * side of the hotbar, color-coded by state:
 * <ul>
 *   <li>Orange &lt; 1 (about to drain hunger)</li>
 *   <li>Yellow &lt; 5</li>
 *   <li>White ≥ 5</li>
 * </ul>
 * Hidden in creative/spectator.
 */
public class SaturationHud extends AbstractFeature {

    public SaturationHud() {
        super("saturation_hud", FeatureCategory.HUD, Items.COOKED_BEEF);
    }

    @Override
    public void registerClientHandlers() {
        HudHelper.register("saturation_hud",
                this::active,
                (ctx, dt, mc) -> {
                    // Saturation only matters while hunger can drain, so creative and spectator
                    // players see nothing.
                    if (mc.player.isCreative() || mc.player.isSpectator()) return;
                    float sat = mc.player.getFoodData().getSaturationLevel();
                    int color;
                    // The thresholds are strict, so exactly 1.0 shows yellow and exactly 5.0 shows
                    // white.
                    if      (sat < 1f) color = 0xFFFF8040; // orange
                    else if (sat < 5f) color = 0xFFFFD040; // yellow
                    else               color = 0xFFFFFFFF; // white
                    Component text = Component.literal(
                            String.format("§7sat §r%.1f", sat));
                    int sw = mc.getWindow().getGuiScaledWidth();
                    int sh = mc.getWindow().getGuiScaledHeight();
                    // Right side of hunger bar
                    int w = mc.font.width(text);
                    // Right-aligned to 90 px right of screen centre and 50 px above the bottom.
                    // For example, width 320 and text 40 wide give x = 160 + 90 - 40 = 210.
                    ctx.text(mc.font, text,
                            sw / 2 + 90 - w, sh - 50, color, true);
                });
    }
}
