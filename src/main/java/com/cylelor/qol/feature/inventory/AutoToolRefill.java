package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Auto Tool Refill — when the player's main-hand tool has ≤ 2 durability
 * remaining, swap it with an identical tool from the inventory.
 */
public class AutoToolRefill extends AbstractFeature {

    public AutoToolRefill() {
        super("auto_tool_refill", FeatureCategory.INVENTORY, Items.DIAMOND_PICKAXE);
    }

    @Override
    public void registerClientHandlers() {
        // Registered directly on the tick event, so active() is checked inside the listener.
        ClientTickEvents.END_CLIENT_TICK.register((Minecraft mc) -> {
            if (!active()) return;
            if (mc.player == null || mc.gameMode == null) return;

            Inventory inv = mc.player.getInventory();
            ItemStack held = mc.player.getMainHandItem();
            if (held.isEmpty() || !held.isDamageableItem()) return;

            int remaining = held.getMaxDamage() - held.getDamageValue();
            // With 2 or less left, the tool is swapped out before its last uses.
            if (remaining > 2) return; // still healthy

            // Look for a matching tool in the rest of the inventory.
            for (int i = 0; i < inv.getContainerSize(); i++) {
                ItemStack s = inv.getItem(i);
                if (s.isEmpty()) continue;
                // Identity check that skips the held stack itself, since the scan covers the
                // hotbar too.
                if (s == held) continue; // that's the slot being depleted
                // Only the item type is compared. Durability is checked next, and enchantments are
                // not looked at.
                if (s.getItem() != held.getItem()) continue;
                int rem = s.getMaxDamage() - s.getDamageValue();
                if (rem <= 2) continue; // also nearly broken
                // SWAP click: the clicked slot trades places with the hotbar
                // slot given as button, here the selected (main hand) slot.
                mc.gameMode.handleContainerInput(
                        mc.player.inventoryMenu.containerId,
                        // translate inventory index to container slot id; the offhand is slot 45
                        // and the armour (36 feet .. 39 head) slots 8 .. 5
                        i < 9 ? 36 + i : i == Inventory.SLOT_OFFHAND ? 45 : i >= 36 ? 44 - i : i,
                        inv.getSelectedSlot(),
                        ContainerInput.SWAP,
                        mc.player);
                // At most one swap per tick. The next tick sees the new held stack and stops at
                // the threshold check.
                return;
            }
        });
    }
}
