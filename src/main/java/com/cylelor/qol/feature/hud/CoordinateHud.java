/*
 * Prints the player's block coordinates and an eight-way facing label in the top-left corner,
 * using section-sign colour codes for grey labels and white values.
 */
package com.cylelor.qol.feature.hud;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.util.HudHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;

public class CoordinateHud extends AbstractFeature {

    public CoordinateHud() { super("coordinate_hud", FeatureCategory.HUD, Items.COMPASS); }

    /**
     * Splits the normalised yaw into eight 45-degree sectors centred on each direction, with S
     * around 0 and N around 180; yaw -100 normalises to 260 and returns "E".
     */
    private static String facing(float yaw) {
        yaw = ((yaw % 360) + 360) % 360;
        if (yaw < 22.5 || yaw >= 337.5) return "S";
        if (yaw < 67.5) return "SW";
        if (yaw < 112.5) return "W";
        if (yaw < 157.5) return "NW";
        if (yaw < 202.5) return "N";
        if (yaw < 247.5) return "NE";
        if (yaw < 292.5) return "E";
        return "SE";
    }

    @Override
    public void registerClientHandlers() {
        HudHelper.register("coordinate_hud", this::active, (ctx, deltaTracker, mc) -> {
            // Flooring before the cast makes negative positions round down to the containing
            // block, so -0.5 gives -1 rather than 0.
            int x = (int) Math.floor(mc.player.getX());
            int y = (int) Math.floor(mc.player.getY());
            int z = (int) Math.floor(mc.player.getZ());
            String f = facing(mc.player.getYRot());
            Component text = Component.literal("§7XYZ §f" + x + " " + y + " " + z + " §7• §f" + f);
            ctx.text(mc.font, text, 4, 4, 0xFFFFFFFF, true);
        });
    }
}
