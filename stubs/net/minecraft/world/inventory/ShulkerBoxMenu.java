// Stand-in for Minecraft's ShulkerBoxMenu (the game is not served by a registry): 27 box slots (no shulker boxes inside) over the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ShulkerBoxBlock;

public class ShulkerBoxMenu extends AbstractContainerMenu {
    public ShulkerBoxMenu(int containerId, Inventory inventory, Container container) {
        // Unlike the game's ShulkerBoxMenu, this constructor does not check that the container
        // holds 27 slots and does not call its startOpen.
        super(containerId);
        for (int i = 0; i < 27; i++) {
            addSlot(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return !(stack.getItem() instanceof BlockItem b && b.getBlock() instanceof ShulkerBoxBlock);
                }
            });
        }
        addPlayerSlots(inventory, 84);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return index < 27 ? moveSlotTo(index, 27, slots.size(), true) : moveSlotTo(index, 0, 27, false);
    }
}
