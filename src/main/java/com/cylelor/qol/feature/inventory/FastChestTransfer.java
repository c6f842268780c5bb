package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.util.ScreenKeybind;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Items;

import org.lwjgl.glfw.GLFW;

/**
 * Fast Chest Transfer — when a container screen is open, pressing X
 * transfers every item from the player's inventory into the open
 * container. We approximate via shift-click on each non-empty slot.
 */
public class FastChestTransfer extends AbstractFeature {

    public FastChestTransfer() {
        super("fast_chest_transfer", FeatureCategory.INVENTORY, Items.HOPPER);
    }

    @Override
    public void registerClientHandlers() {
        // X only acts while a container screen is open and the feature is active.
        ScreenKeybind.register("key.cukkooqol.chest_dump",
                GLFW.GLFW_KEY_X,
                mc -> mc.screen instanceof AbstractContainerScreen<?>,
                this::active,
                mc -> {
                    if (mc.gameMode == null) return;
                    if (!(mc.screen instanceof AbstractContainerScreen<?> cs)) return;
                    AbstractContainerMenu menu = cs.getMenu();
                    // Container slots are the FIRST menu.size() - 36 entries.
                    int split = menu.slots.size() - 36;
                    // A menu of 36 or fewer slots, or the player's own inventory menu (crafting and
                    // armour slots), has no container part to move items into.
                    if (split <= 0 || menu instanceof InventoryMenu) return;
                    // Shift-click each non-empty player-inventory slot to
                    // quick-move it into the container.
                    for (int i = split; i < menu.slots.size(); i++) {
                        Slot s = menu.slots.get(i);
                        if (s.getItem().isEmpty()) continue;
                        // Each quick-move is sent separately, and the loop continues even once the
                        // container is full.
                        mc.gameMode.handleContainerInput(
                                menu.containerId,
                                i,
                                0,
                                ContainerInput.QUICK_MOVE,
                                mc.player);
                    }
                });
    }
}
