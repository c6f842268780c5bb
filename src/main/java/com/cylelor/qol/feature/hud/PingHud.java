/*
 * Shows the player's own latency in milliseconds in the top-right corner, one line below the clock
 * drawn by HourHud. Nothing is drawn without a connection, while an integrated server is running,
 * or before the player's info entry exists.
 */
package com.cylelor.qol.feature.hud;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.util.HudHelper;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;

public class PingHud extends AbstractFeature {

    public PingHud() { super("ping_hud", FeatureCategory.HUD, Items.ENDER_EYE); }

    @Override
    public void registerClientHandlers() {
        HudHelper.register("ping_hud", this::active, (ctx, deltaTracker, mc) -> {
            if (mc.getConnection() == null) return;
            // Hidden whenever the client is hosting an integrated single-player server.
            if (mc.hasSingleplayerServer()) return;
            PlayerInfo info = mc.getConnection().getPlayerInfo(mc.player.getUUID());
            if (info == null) return;
            int ping = info.getLatency();
            // Under 80 ms green, under 200 yellow, otherwise red; 150 ms shows yellow.
            String color = ping < 80 ? "§a" : ping < 200 ? "§e" : "§c";
            Component text = Component.literal(color + ping + " §7ms");
            int sw = mc.getWindow().getGuiScaledWidth();
            int w = mc.font.width(text);
            ctx.text(mc.font, text, sw - w - 4, 16, 0xFFFFFFFF, true);
        });
    }
}
