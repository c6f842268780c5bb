/*
 * Plays a bell note as a UI sound whenever the player's health is at or below a configured
 * threshold, spacing repeats by a configured number of ticks. A client tick callback drives the
 * cooldown counter: while it is positive the tick only counts it down, and playing the sound
 * reloads it from the setting.
 */
package com.cylelor.qol.feature.hud;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;
import com.cylelor.qol.util.ClientTickHelper;

import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Items;

public class LowHealthSound extends AbstractFeature {

    public static final FeatureSetting.IntSetting THRESHOLD_HP = new FeatureSetting.IntSetting(
            "low_health_sound", "threshold_hp", "cukkooqol.setting.low_health_sound.threshold_hp",
            6, 1, 19);
    public static final FeatureSetting.IntSetting COOLDOWN_TICKS = new FeatureSetting.IntSetting(
            "low_health_sound", "cooldown_ticks", "cukkooqol.setting.low_health_sound.cooldown_ticks",
            40, 10, 200);

    /**
     * Ticks left before another alert may play; zero means ready. It is an instance field, so it
     * carries over between ticks.
     */
    private int cooldown = 0;

    public LowHealthSound() { super("low_health_sound", FeatureCategory.HUD, Items.BELL); }

    @Override
    public List<FeatureSetting<?>> getSettings() { return List.of(THRESHOLD_HP, COOLDOWN_TICKS); }

    @Override
    public void registerClientHandlers() {
        ClientTickHelper.register(this::active, mc -> {
            // While the player is dead or dying nothing plays and the countdown is frozen.
            if (mc.player.isDeadOrDying()) return;
            if (cooldown > 0) { cooldown--; return; }
            // With the defaults 6 and 40, health 5 plays the sound, the next 40 ticks only count
            // down, and the health check resumes on the 41st tick.
            if (mc.player.getHealth() <= ConfigManager.getSetting(THRESHOLD_HP)) {
                mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.NOTE_BLOCK_BELL.value(), 0.8f, 1.5f));
                cooldown = ConfigManager.getSetting(COOLDOWN_TICKS);
            }
        });
    }
}
