/*
 * Watches the player's horizontal position on each client tick and announces when it has stood
 * still for the configured number of minutes, then again once it moves. lastX and lastZ carry the
 * previous tick's position, idleTicks counts consecutive still ticks, and notified pairs each
 * start message with at most one end message.
 */
package com.cylelor.qol.feature.player;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;
import com.cylelor.qol.util.ClientTickHelper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;

public class AfkNotify extends AbstractFeature {

    public static final FeatureSetting.IntSetting IDLE_MINUTES = new FeatureSetting.IntSetting(
        "afk_notify", "idle_minutes",
        "cukkooqol.setting.afk_notify.idle_minutes", 2, 1, 30);

    private double lastX;
    private double lastZ;
    private int idleTicks = 0;
    private boolean notified = false;

    public AfkNotify() { super("afk_notify", FeatureCategory.PLAYER, Items.RED_BED); }

    @Override public List<FeatureSetting<?>> getSettings() { return List.of(IDLE_MINUTES); }

    @Override
    public void registerClientHandlers() {
        ClientTickHelper.register(this::active, mc -> {
            double x = mc.player.getX();
            double z = mc.player.getZ();
            // Minutes are turned into ticks at 20 ticks per second, so the default of 2 gives 2 *
            // 60 * 20 = 2400.
            int threshold = ConfigManager.getSetting(IDLE_MINUTES) * 60 * 20;
            // Only X and Z are compared, so falling or climbing in place still counts as idle.
            if (Math.abs(x - lastX) < 0.01 && Math.abs(z - lastZ) < 0.01) {
                idleTicks++;
                if (idleTicks == threshold && !notified) {
                    mc.player.sendSystemMessage(Component.translatable("cukkooqol.msg.afk_start"));
                    notified = true;
                }
            } else {
                idleTicks = 0;
                if (notified) {
                    mc.player.sendSystemMessage(Component.translatable("cukkooqol.msg.afk_end"));
                    notified = false;
                }
            }
            lastX = x;
            lastZ = z;
        });
    }
}
