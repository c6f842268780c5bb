/*
 * Gives short grass extra drops when a player breaks it on the server. Two integer percent
 * settings set the odds of wheat seeds and of an oak sapling. The settings are read through
 * ConfigManager on each break, so changes apply from the next break.
 */
package com.cylelor.qol.feature.nature;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;

import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class GrassExtraDrops extends AbstractFeature {
    /**
     * The setting belongs to the grass_extra_drops feature, the same id the constructor passes,
     * and seedChance reads it as a percent.
     */
    public static final FeatureSetting.IntSetting SEED_CHANCE =
            new FeatureSetting.IntSetting(
                    "grass_extra_drops", "seed_chance_percent",
                    "cukkooqol.setting.grass_extra_drops.seed_chance_percent",
                    30, 0, 100);
    /**
     * Read by saplingChance as a percent, in the same way as SEED_CHANCE.
     */
    public static final FeatureSetting.IntSetting SAPLING_CHANCE =
            new FeatureSetting.IntSetting(
                    "grass_extra_drops", "sapling_chance_percent",
                    "cukkooqol.setting.grass_extra_drops.sapling_chance_percent",
                    5, 0, 100);

    public GrassExtraDrops() { super("grass_extra_drops", FeatureCategory.NATURE, Items.SHORT_GRASS); }

    @Override
    public List<FeatureSetting<?>> getSettings() {
        // Lists both settings, seeds first, then sapling.
        return List.of(SEED_CHANCE, SAPLING_CHANCE);
    }

    @Override
    public void registerCommonHandlers() {
        // Breaking short grass also drops wheat seeds and an oak sapling, each on its own roll.
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, be) -> {
            if (!active() || level.isClientSide() || !state.is(Blocks.SHORT_GRASS)) return;
            // nextFloat returns a value from 0 up to but not including 1. With a setting of 30 the
            // chance is 0.3, so about 30 percent of breaks drop seeds. A setting of 0 never drops
            // and 100 always drops.
            if (level.getRandom().nextFloat() < seedChance()) Block.popResource(level, pos, new ItemStack(Items.WHEAT_SEEDS));
            if (level.getRandom().nextFloat() < saplingChance()) Block.popResource(level, pos, new ItemStack(Items.OAK_SAPLING));
        });
    }

    /**
     * Turns the integer percent into a fraction, for example 30 / 100f = 0.3f.
     */
    public static float seedChance() {
        return ConfigManager.getSetting(SEED_CHANCE) / 100f;
    }

    public static float saplingChance() {
        return ConfigManager.getSetting(SAPLING_CHANCE) / 100f;
    }
}
