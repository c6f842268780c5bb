/*
 * Registers one client tick callback that overrides only the vertical part of the player's motion
 * and leaves the X and Z motion untouched. It reads the speed from config on every tick, so
 * changes apply at once.
 */
package com.cylelor.qol.feature.player;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;
import com.cylelor.qol.util.ClientTickHelper;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.LadderBlock;

/**
 * Client-side climb speed tweak: while on a ladder and moving forward, the vertical motion
 * is set to the configured speed, upward when looking up and downward otherwise.
 */
public class FastLadder extends AbstractFeature {

    public static final FeatureSetting.FloatSetting SPEED = new FeatureSetting.FloatSetting(
        "fast_ladder", "speed",
        "cukkooqol.setting.fast_ladder.speed", 0.25f, 0.1f, 0.6f);

    public FastLadder() { super("fast_ladder", FeatureCategory.PLAYER, Items.LADDER); }

    @Override public List<FeatureSetting<?>> getSettings() { return List.of(SPEED); }

    @Override
    public void registerClientHandlers() {
        ClientTickHelper.register(this::active, mc -> {
            LocalPlayer p = mc.player;
            // zza is the forward input, so the boost applies only while moving forward. The block
            // check at the player's own position limits climbables to ladders alone.
            if (p.onClimbable() && p.zza > 0f
                    && mc.level != null && mc.level.getBlockState(p.blockPosition()).getBlock() instanceof LadderBlock) {
                double speed = ConfigManager.getSetting(SPEED);
                // A negative pitch means looking up; a pitch of exactly 0 counts as down.
                double ySpeed = p.getXRot() < 0 ? speed : -speed;
                p.setDeltaMovement(p.getDeltaMovement().x, ySpeed, p.getDeltaMovement().z);
            }
        });
    }
}
