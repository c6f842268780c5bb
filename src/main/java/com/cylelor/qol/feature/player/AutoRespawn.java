/*
 * Respawns the player automatically after the death screen has been open for a configured number
 * of ticks. waitTicks is -1 while no countdown is running, and it is re-armed from config each
 * time a death screen appears.
 */
package com.cylelor.qol.feature.player;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;
import com.cylelor.qol.util.ClientTickHelper;

import java.util.List;

import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.world.item.Items;

public class AutoRespawn extends AbstractFeature {

    public static final FeatureSetting.IntSetting DELAY_TICKS = new FeatureSetting.IntSetting(
        "auto_respawn", "delay_ticks",
        "cukkooqol.setting.auto_respawn.delay_ticks", 10, 0, 100);

    private int waitTicks = -1;

    public AutoRespawn() { super("auto_respawn", FeatureCategory.PLAYER, Items.TOTEM_OF_UNDYING); }

    @Override public List<FeatureSetting<?>> getSettings() { return List.of(DELAY_TICKS); }

    @Override
    public void registerClientHandlers() {
        ClientTickHelper.register(this::active, mc -> {
            if (mc.screen instanceof DeathScreen) {
                if (waitTicks < 0) waitTicks = ConfigManager.getSetting(DELAY_TICKS);
                // The post-decrement checks the value before lowering it, so a delay of 10
                // respawns on the eleventh death-screen tick and a delay of 0 on the first.
                if (waitTicks-- <= 0) {
                    mc.player.respawn();
                    mc.setScreen(null);
                    waitTicks = -1;
                }
            } else {
                waitTicks = -1;
            }
        });
    }
}
