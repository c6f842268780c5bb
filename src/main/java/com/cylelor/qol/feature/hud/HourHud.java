package com.cylelor.qol.feature.hud;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.util.HudHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;

public class HourHud extends AbstractFeature {

    public HourHud() { super("hour_hud", FeatureCategory.HUD, Items.CLOCK); }

    @Override
    public void registerClientHandlers() {
        HudHelper.registerWithLevel("hour_hud", this::active, (ctx, deltaTracker, mc) -> {
            // The level's day clock is read, and only the position inside one 24000-tick day is used.
            long t = mc.level.getLevelData().getDayTime() % 24000L;
            // 1000 ticks make one hour. For example, t = 18000 gives 1080 minutes, hour (18 + 6) %
            // 24 = 0, so the display shows 00:00.
            long totalMin = (t * 60L * 24L) / 24000L; // minutes since tick 0
            // Minecraft 0 ticks = 6 AM, so shift.
            long hour = (totalMin / 60L + 6L) % 24L;
            long min = totalMin % 60L;
            // The first half of the cycle counts as day.
            boolean day = t < 12000L;
            String icon = day ? "§e☀" : "§b☾";
            String text = String.format("%s §f%02d:%02d", icon, hour, min);
            int sw = mc.getWindow().getGuiScaledWidth();
            int w = mc.font.width(text);
            ctx.text(mc.font, Component.literal(text), sw - w - 4, 4, 0xFFFFFFFF, true);
        });
    }
}
