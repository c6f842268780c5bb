// Stand-in for Minecraft's InventoryMenu (the game is not served by a registry): the player's own inventory screen.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Slots: 0 craft result, 1-4 craft grid (no recipes here), 5-8 armour (head first), 9-35 main, 36-44 hotbar, 45 offhand. */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(0);
        SimpleContainer craft = new SimpleContainer(5);
        addSlot(new Slot(craft, 0, 154, 28));
        for (int i = 0; i < 4; i++) addSlot(new Slot(craft, 1 + i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 4; i++) addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        addPlayerSlots(inventory, 84);
        addSlot(new Slot(inventory, Inventory.SLOT_OFFHAND, 77, 62));
    }

    /** Main ↔ hotbar; anything else goes to main and hotbar. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index >= 9 && index < 36) return moveSlotTo(index, 36, 45, false);
        if (index >= 36 && index < 45) return moveSlotTo(index, 9, 36, false);
        return moveSlotTo(index, 9, 45, false);
    }
}
