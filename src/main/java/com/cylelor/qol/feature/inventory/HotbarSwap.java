package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;
import com.cylelor.qol.util.ScreenKeybind;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Items;

import org.lwjgl.glfw.GLFW;

/**
 * Hotbar Swap — pressing {@code V} with a container screen open swaps every
 * hotbar slot with the corresponding slot in the player's main inventory
 * backup rows (one configurable row at top/middle/bottom).
 */
public class HotbarSwap extends AbstractFeature {

    /**
     * The main-inventory row to swap with: 1 is the bottom row (27..35), 2 the middle (18..26) and
     * 3 the top (9..17). It defaults to 1.
     */
    public static final FeatureSetting.IntSetting BACKUP_ROW =
            new FeatureSetting.IntSetting(
                    "hotbar_swap", "backup_row",
                    "cukkooqol.setting.hotbar_swap.backup_row",
                    1, 1, 3);

    public HotbarSwap() {
        super("hotbar_swap", FeatureCategory.INVENTORY, Items.GOLDEN_HOE);
    }

    @Override
    public List<FeatureSetting<?>> getSettings() {
        return List.of(BACKUP_ROW);
    }

    @Override
    public void registerClientHandlers() {
        ScreenKeybind.register("key.cukkooqol.hotbar_swap",
                GLFW.GLFW_KEY_V,
                mc -> mc.screen instanceof AbstractContainerScreen<?>,
                this::active,
                mc -> {
                    if (mc.gameMode == null || mc.player == null) return;
                    // The open menu's player slots are 27 main slots, then the 9 hotbar
                    // slots: its last 36, or 9..44 in the inventory menu, whose offhand
                    // slot (45) comes after them.
                    AbstractContainerMenu menu = ((AbstractContainerScreen<?>) mc.screen).getMenu();
                    int mainStart = menu instanceof InventoryMenu ? 9 : menu.slots.size() - 36;
                    int row = ConfigManager.getSetting(BACKUP_ROW);
                    // For example, row 2 in the inventory menu gives 9 + 1 × 9 = 18, so slots 18..26.
                    int rowStart = mainStart + (3 - row) * 9; // row 1 → the bottom row, row 3 → the top
                    for (int i = 0; i < 9; i++) {
                        int backupSlot = rowStart + i;
                        // SWAP click: the backup slot trades places with hotbar slot i, given
                        // as the button, so two stacks of the same item are exchanged, not
                        // merged. If either slot started empty, it amounts to a plain move.
                        mc.gameMode.handleContainerInput(
                                menu.containerId,
                                backupSlot,
                                i,
                                ContainerInput.SWAP,
                                mc.player);
                    }
                    // Shown once after all nine slots are processed.
                    mc.player.sendOverlayMessage(Component.translatable("cukkooqol.msg.hotbar_swap"));
                });
    }
}
