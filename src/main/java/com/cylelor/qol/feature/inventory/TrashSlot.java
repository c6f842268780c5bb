/*
 * Registers a key mapping on Delete and checks it at the end of each client tick. Every queued
 * press is consumed in turn, but a press only acts while a container screen is open and the cursor
 * holds a stack.
 */
package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Items;
import org.lwjgl.glfw.GLFW;

/**
 * Sends a PICKUP input with button 0 at slot -999, the id for clicks outside the container window,
 * while a stack is on the cursor, which throws the whole stack out.
 */
public class TrashSlot extends AbstractFeature {
    /**
     * Assigned in registerClientHandlers before the tick handler that reads it is registered.
     */
    private KeyMapping trashKey;

    public TrashSlot() {
        super("trash_slot", FeatureCategory.INVENTORY, Items.LAVA_BUCKET);
    }

    @Override
    public void registerClientHandlers() {
        trashKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.cukkooqol.trash",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_DELETE,
                KeyMapping.Category.MISC));

        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            // Returning here skips the loop, so no presses are consumed on this tick.
            if (!active() || mc.gameMode == null || mc.player == null) return;
            while (trashKey.consumeClick()) {
                // Using continue rather than return still consumes each press made without a
                // container screen, so it is dropped and does not act later.
                if (!(mc.screen instanceof AbstractContainerScreen<?> cs)) continue;
                AbstractContainerMenu menu = cs.getMenu();
                // After the first press throws the stack out, the cursor is empty, so further
                // presses in the same tick do nothing.
                if (menu.getCarried().isEmpty()) continue;
                mc.gameMode.handleContainerInput(menu.containerId, -999, 0,
                        ContainerInput.PICKUP, mc.player);
            }
        });
    }
}
