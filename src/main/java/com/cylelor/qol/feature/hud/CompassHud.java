/*
 * Draws a 120-pixel compass strip centred at the top of the screen, placing the four cardinal
 * letters by their angular distance from the player's heading and marking the heading with a red
 * centre tick.
 */
package com.cylelor.qol.feature.hud;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.util.HudHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;

public class CompassHud extends AbstractFeature {

    public CompassHud() { super("compass_hud", FeatureCategory.HUD, Items.RECOVERY_COMPASS); }

    @Override
    public void registerClientHandlers() {
        HudHelper.register("compass_hud", this::active, (ctx, deltaTracker, mc) -> {
            int sw = mc.getWindow().getGuiScaledWidth();
            int width = 120;
            int height = 12;
            int x0 = (sw - width) / 2;
            int y0 = 2;
            ctx.fill(x0, y0, x0 + width, y0 + height, 0x80000000);

            // Normalises yaw into [0, 360) because the raw rotation can be negative or beyond a
            // full turn; -90 becomes 270.
            float yaw = ((mc.player.getYRot() % 360) + 360) % 360;
            // 0 yaw = South. Map: S=0, W=90, N=180, E=270
            String[] dirs = {"S", "W", "N", "E"};
            float[] dirYaw = {0, 90, 180, 270};
            for (int i = 0; i < 4; i++) {
                // Signed shortest angle from the heading to this direction, in [-180, 180);
                // heading 350 gives S at +10 and N at -170.
                float diff = ((dirYaw[i] - yaw + 540) % 360) - 180;
                float frac = diff / 90f;
                // Each 90 degrees moves 30 pixels (width / 4), so letters more than about 168
                // degrees away land outside the inner strip and are skipped by the next check.
                int px = x0 + width / 2 + Math.round(frac * (width / 4f));
                if (px < x0 + 4 || px > x0 + width - 4) continue;
                // N and S are drawn yellow, W and E white.
                int color = dirs[i].equals("N") || dirs[i].equals("S") ? 0xFFFFFF40 : 0xFFFFFFFF;
                int w = mc.font.width(dirs[i]);
                ctx.text(mc.font, Component.literal(dirs[i]), px - w / 2, y0 + 2, color, true);
            }
            // center tick
            ctx.fill(x0 + width / 2, y0, x0 + width / 2 + 1, y0 + height, 0xFFFF4040);
        });
    }
}
