// Stand-in for Minecraft's ChestMenu (the game is not served by a registry): a chest's rows over the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Slots: rows × 9 container slots, then 27 main and 9 hotbar. */
public class ChestMenu extends AbstractContainerMenu {
    private final int size;

    public ChestMenu(int containerId, Inventory inventory, Container container, int rows) {
        super(containerId);
        this.size = rows * 9;
        for (int i = 0; i < size; i++) addSlot(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addPlayerSlots(inventory, 84 + (rows - 3) * 18);
    }

    public static ChestMenu threeRows(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(containerId, inventory, container, 3);
    }

    /** Chest → player (hotbar end first), player → chest. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return index < size ? moveSlotTo(index, size, slots.size(), true) : moveSlotTo(index, 0, size, false);
    }
}
