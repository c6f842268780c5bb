/*
 * Draws the player's four worn armor pieces as a vertical column of icons near the lower left of
 * the screen, each with its vanilla decorations and, when enabled, a number showing remaining
 * durability. The single render callback is registered through HudHelper with this feature's
 * active check and reads SHOW_DURABILITY on every frame, so toggling the setting takes effect
 * without registering again.
 */
package com.cylelor.qol.feature.hud;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;
import com.cylelor.qol.util.HudHelper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ArmorHud extends AbstractFeature {

    public static final FeatureSetting.BoolSetting SHOW_DURABILITY = new FeatureSetting.BoolSetting(
            "armor_hud", "show_durability", "cukkooqol.setting.armor_hud.show_durability", true);

    public ArmorHud() { super("armor_hud", FeatureCategory.HUD, Items.DIAMOND_CHESTPLATE); }

    @Override
    public List<FeatureSetting<?>> getSettings() { return List.of(SHOW_DURABILITY); }

    @Override
    public void registerClientHandlers() {
        HudHelper.register("armor_hud", this::active, (ctx, deltaTracker, mc) -> {
            EquipmentSlot[] slots = new EquipmentSlot[]{
                    EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
            int sh = mc.getWindow().getGuiScaledHeight();
            int x = 4;
            // The column sits above the bottom edge with 22 pixels of clearance, four 18-pixel
            // rows and a 4-pixel margin; a scaled height of 240 puts the first row at y = 142.
            int yStart = sh - 22 - 18 * 4 - 4;
            for (int i = 0; i < slots.length; i++) {
                ItemStack stack = mc.player.getItemBySlot(slots[i]);
                // An empty slot draws nothing but still keeps its row, because y comes from the
                // slot index rather than a running count.
                if (stack.isEmpty()) continue;
                int y = yStart + i * 18;
                ctx.item(stack, x, y);
                ctx.itemDecorations(mc.font, stack, x, y);
                if (stack.isDamageableItem() && ConfigManager.getSetting(SHOW_DURABILITY)) {
                    int rem = stack.getMaxDamage() - stack.getDamageValue();
                    int max = stack.getMaxDamage();
                    // Bands by remaining fraction: below 10% red, below 30% yellow, otherwise
                    // white; max 363 with rem 30 gives 30 < 36.3, so red.
                    int color = rem < max * 0.1 ? 0xFFFF4040 : rem < max * 0.3 ? 0xFFFFD040 : 0xFFFFFFFF;
                    Component text = Component.literal(String.valueOf(rem));
                    ctx.text(mc.font, text, x + 20, y + 5, color, true);
                }
            }
        });
    }
}
