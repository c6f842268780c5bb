/*
 * Binds a key, R by default, that sorts the player's main inventory rows while any container
 * screen is open. The key's action checks for a game mode and a container screen, then doSort
 * picks the slot range and runs a selection sort on the string form of each item. Each move is a
 * swap of three pickup clicks sent through the game mode, so the sort acts through normal
 * container input.
 */
package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.util.ScreenKeybind;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.lwjgl.glfw.GLFW;

public class InventorySort extends AbstractFeature {
    public InventorySort() {
        super("inventory_sort", FeatureCategory.INVENTORY, Items.CHEST);
    }

    @Override
    public void registerClientHandlers() {
        // The first lambda limits the key to container screens, this::active ties it to the
        // feature being on, and the last lambda runs the sort.
        ScreenKeybind.register(
            "key.cukkooqol.sort",
            GLFW.GLFW_KEY_R,
            mc -> mc.screen instanceof AbstractContainerScreen<?>,
            this::active,
            mc -> {
                // Without a game mode no clicks can be sent, and swap reads mc.gameMode directly.
                if (mc.gameMode == null) return;
                if (!(mc.screen instanceof AbstractContainerScreen<?> cs)) return;
                doSort(mc, cs.getMenu());
            }
        );
    }

    private void doSort(Minecraft mc, AbstractContainerMenu menu) {
        // The player inventory is assumed to be the last 36 menu slots, ending with the 9 hotbar slots;
        // in the inventory menu the offhand slot (45) comes after them.
        int total = menu instanceof InventoryMenu ? 45 : menu.slots.size();
        // For a chest with 27 slots the menu has 63 slots, so the range is 27 to 53; for the
        // inventory menu total is 45, giving 9 to 35. With fewer than 36 slots, such as 20, the
        // range becomes 0 to 10.
        int invStart = Math.max(0, total - 36);
        int invEnd = Math.max(invStart, total - 9); // exclude hotbar
        List<Integer> range = new ArrayList<>();
        for (int i = invStart; i < invEnd; i++) range.add(i);

        // Selection sort by item name, swapping slots with pickup clicks
        for (int i = 0; i < range.size(); i++) {
            int targetSlot = range.get(i);
            // Find the alphabetically first item among the remaining slots
            int bestSlot = -1;
            String bestName = null;
            // Slots before i already hold their sorted items. The strict comparison keeps the
            // first slot found when names tie.
            for (int j = i; j < range.size(); j++) {
                int s = range.get(j);
                ItemStack st = menu.slots.get(s).getItem();
                if (st.isEmpty()) continue;
                String n = st.getItem().toString();
                if (bestName == null || n.compareTo(bestName) < 0) {
                    bestName = n;
                    bestSlot = s;
                }
            }
            // No non-empty stack is left in the range, so the sort ends and the empty slots stay
            // at the end.
            if (bestSlot < 0) break;
            if (bestSlot != targetSlot) {
                swap(mc, menu, targetSlot, bestSlot);
            }
        }
    }

    /**
     * The first click picks up a, the second puts it into b and picks up b's stack, and the third
     * places that stack in a. This also works when a is empty.
     */
    private void swap(Minecraft mc, AbstractContainerMenu menu, int a, int b) {
        mc.gameMode.handleContainerInput(menu.containerId, a, 0, ContainerInput.PICKUP, mc.player);
        mc.gameMode.handleContainerInput(menu.containerId, b, 0, ContainerInput.PICKUP, mc.player);
        mc.gameMode.handleContainerInput(menu.containerId, a, 0, ContainerInput.PICKUP, mc.player);
    }
}
