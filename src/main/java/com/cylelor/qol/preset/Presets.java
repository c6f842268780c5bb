/*
 * Builds three presets once in a static initialiser and publishes them in ALL, in the order
 * casual, hardcore, performance. Nothing is applied here; that happens only when a caller runs
 * Preset.apply. A feature a preset does not mention keeps its current state. So applying
 * performance after casual leaves casual's other switches as they were.
 */
package com.cylelor.qol.preset;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 3 ready-made presets:
 *  - casual    : most QoL features ON, with relaxed setting values
 *  - hardcore  : convenience features OFF; safety, information and visual-comfort features ON
 *  - performance: render/performance related features ON
 */
public final class Presets {

    /**
     * ALL.get returns the same Preset instance on every lookup, so any edit to its maps carries
     * over to later applies.
     */
    public static final Map<String, Preset> ALL = new LinkedHashMap<>();

    static {
        // Casual lists only true switches, so applying it never turns a feature off. Its integer
        // values, such as 64 for max_blocks, are narrowed by Preset.apply to the setting's numeric
        // type.
        Preset casual = new Preset("casual", "cukkooqol.preset.casual")
                // auto harvest / gathering group
                .enable("fast_leaf_decay", true)
                .enable("right_click_harvest", true)
                .enable("timber", true)
                .enable("no_crop_trample", true)
                .enable("auto_sapling_plant", true)
                // anvil
                .enable("infinite_anvil", true)
                // inventory
                .enable("inventory_sort", true)
                .enable("auto_tool_refill", true)
                .enable("trash_slot", true)
                // chest & transfer
                .enable("fast_chest_transfer", true)
                .enable("handheld_shulker", true)
                // villager & xp
                .enable("villager_trade_refill", true)
                .enable("xp_storage", true)
                .enable("shulker_preview", true)
                // movement
                .enable("fast_ladder", true)
                .enable("portal_stomach_skip", true)
                .enable("fall_damage_reduction", true)
                // player
                .enable("hunger_balancer", true)
                .enable("ender_pearl_no_damage", true)
                // building
                .enable("fast_block_place", true)
                // durability
                .enable("tool_break_warning", true)
                .enable("low_health_sound", true)
                // render
                .enable("pumpkin_blur_removal", true)
                .enable("clear_underwater", true)
                // hud
                .enable("numeric_durability", true)
                .enable("mob_health_hud", true)
                .enable("armor_hud", true)
                .value("fall_damage_reduction", "multiplier", 0.5f)
                .value("hunger_balancer", "slowdown_factor", 2)
                .value("timber", "max_blocks", 64)
                .value("low_health_sound", "threshold_hp", 6)
                .value("tool_break_warning", "threshold_percent", 15);

        // Hardcore names the same 27 features as casual, with explicit false for the convenience
        // ones, so applying it switches those off. Its thresholds are tighter: threshold_hp 4
        // instead of 6, threshold_percent 5 instead of 15.
        Preset hardcore = new Preset("hardcore", "cukkooqol.preset.hardcore")
                .enable("fast_leaf_decay", false)
                .enable("right_click_harvest", true)
                .enable("timber", false)
                .enable("no_crop_trample", true)
                .enable("auto_sapling_plant", false)
                .enable("infinite_anvil", false)
                .enable("inventory_sort", true)
                .enable("auto_tool_refill", true)
                .enable("trash_slot", true)
                .enable("fast_chest_transfer", true)
                .enable("handheld_shulker", true)
                .enable("villager_trade_refill", false)
                .enable("xp_storage", false)
                .enable("shulker_preview", true)
                .enable("fast_ladder", false)
                .enable("portal_stomach_skip", true)   // visual comfort — stays on
                .enable("fall_damage_reduction", false)
                .enable("hunger_balancer", false)
                .enable("ender_pearl_no_damage", false)
                .enable("fast_block_place", false)
                .enable("tool_break_warning", true)    // safety-only
                .enable("low_health_sound", true)      // safety-only
                .enable("pumpkin_blur_removal", true)  // visual comfort
                .enable("clear_underwater", false)
                .enable("numeric_durability", true)    // information only
                .enable("mob_health_hud", true)        // information only
                .enable("armor_hud", true)             // information only
                .value("low_health_sound", "threshold_hp", 4)
                .value("tool_break_warning", "threshold_percent", 5);

        // Performance switches on seven features and none off. Four of them appear in no other
        // preset: low_fire, minimal_rain_snow, no_damage_flash and item_merging. Its
        // reduction_factor is an int and its offset a float.
        Preset performance = new Preset("performance", "cukkooqol.preset.performance")
                // perf
                .enable("low_fire", true)
                .enable("clear_underwater", true)
                .enable("minimal_rain_snow", true)
                .enable("pumpkin_blur_removal", true)
                .enable("no_damage_flash", true)
                .enable("item_merging", true)
                .enable("fast_leaf_decay", true)
                .value("minimal_rain_snow", "reduction_factor", 8)
                .value("low_fire", "offset", 0.5f);

        // Each key is the preset's own id, so a second preset with the same id would replace the
        // first.
        ALL.put(casual.id, casual);
        ALL.put(hardcore.id, hardcore);
        ALL.put(performance.id, performance);
    }

    private Presets() {}
}
