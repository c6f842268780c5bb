/*
 * Holds the use key on a hotbar food item when hunger drops below the configured threshold, then
 * puts the selected slot back. A two-phase state machine runs on each client tick. In IDLE it
 * selects the first food slot and presses use. In EATING it keeps the key down until the player
 * stops using an item or the tick limit passes. reset releases the key, restores the saved slot
 * and returns to IDLE. It also runs when the feature is disabled or there is no game mode.
 */
package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;
import com.cylelor.qol.util.ClientTickHelper;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class AutoEat extends AbstractFeature {

    public static final FeatureSetting.IntSetting THRESHOLD_HUNGER = new FeatureSetting.IntSetting(
            "auto_eat", "threshold_hunger",
            "cukkooqol.setting.auto_eat.threshold_hunger",
            14, 1, 19);

    /**
     * Upper bound on ticks spent in EATING, so the key is released even if item use never ends.
     */
    private static final int MAX_EAT_TICKS = 60;

    private enum Phase { IDLE, EATING }
    private Phase phase = Phase.IDLE;
    /**
     * Hotbar slot selected before switching to food, or -1 when none is saved.
     */
    private int prevSlot = -1;
    private int eatTicks = 0;

    public AutoEat() {
        super("auto_eat", FeatureCategory.INVENTORY, Items.GOLDEN_APPLE);
    }

    @Override
    public List<FeatureSetting<?>> getSettings() {
        return List.of(THRESHOLD_HUNGER);
    }

    @Override
    public void onDisable() {
        reset(Minecraft.getInstance());
    }

    /**
     * A stack counts as food only when it carries both the food and the consumable components.
     */
    private static boolean isFood(ItemStack s) {
        return !s.isEmpty()
                && s.has(DataComponents.FOOD)
                && s.has(DataComponents.CONSUMABLE);
    }

    private static int findFoodInHotbar(Minecraft mc) {
        // Only the nine hotbar slots are scanned, and the lowest index wins.
        for (int i = 0; i < 9; i++) {
            if (isFood(mc.player.getInventory().getItem(i))) return i;
        }
        return -1;
    }

    private void reset(Minecraft mc) {
        if (mc != null && mc.options != null) {
            mc.options.keyUse.setDown(false);
        }
        // The slot is restored only if a switch actually happened, so disabling while IDLE leaves
        // the selection untouched.
        if (phase == Phase.EATING && prevSlot >= 0
                && mc != null && mc.player != null) {
            mc.player.getInventory().setSelectedSlot(prevSlot);
        }
        phase = Phase.IDLE;
        prevSlot = -1;
        eatTicks = 0;
    }

    @Override
    public void registerClientHandlers() {
        ClientTickHelper.register(this::active, mc -> {
            if (mc.gameMode == null) {
                reset(mc);
                return;
            }

            switch (phase) {
                case IDLE -> {
                    // Skips while the player is already using any item, so that use is not
                    // switched away from.
                    if (mc.player.isUsingItem()) return;
                    // With the default threshold of 14, a food level of 13 starts eating and 14
                    // does not.
                    if (mc.player.getFoodData().getFoodLevel()
                            >= ConfigManager.getSetting(THRESHOLD_HUNGER)) return;
                    int foodSlot = findFoodInHotbar(mc);
                    if (foodSlot < 0) return;

                    prevSlot = mc.player.getInventory().getSelectedSlot();
                    mc.player.getInventory().setSelectedSlot(foodSlot);
                    mc.options.keyUse.setDown(true);
                    phase = Phase.EATING;
                    eatTicks = 0;
                }
                case EATING -> {
                    eatTicks++;
                    // The counter is incremented before the check, so with a limit of 60 the reset
                    // comes on the 61st EATING tick.
                    if (!mc.player.isUsingItem() || eatTicks > MAX_EAT_TICKS) {
                        reset(mc);
                        return;
                    }
                    // Hold use key each tick while eating.
                    mc.options.keyUse.setDown(true);
                }
            }
        });
    }
}
