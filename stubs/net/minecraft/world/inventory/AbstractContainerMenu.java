// Stand-in for Minecraft's AbstractContainerMenu (the game is not served by a registry): a menu's slots, the carried stack and slot clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    /** Shift-click on a slot: moves its stack to the other part of the menu. */
    public abstract ItemStack quickMoveStack(Player player, int index);

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /** The player's main rows from y = top, and the hotbar 58 px below them. */
    protected void addPlayerSlots(Inventory inventory, int top) {
        for (int i = 0; i < 27; i++) addSlot(new Slot(inventory, 9 + i, 8 + i % 9 * 18, top + i / 9 * 18));
        for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, 8 + i * 18, top + 58));
    }

    public Slot getSlot(int index) { return slots.get(index); }

    /** The menu stays open while every container it shows is still valid for the player. */
    public boolean stillValid(Player player) { return slots.stream().allMatch(s -> s.container.stillValid(player)); }

    public ItemStack getCarried() { return carried; }

    public void setCarried(ItemStack stack) { carried = stack; }

    /**
     * A click as the game handles it; a PICKUP or QUICK_MOVE click at slot -999, outside the window, throws the carried
     * stack (button 0) or one of it (button 1). Any other kind of click there fails on the missing slot.
     */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        if (slotId == -999 && (input == ContainerInput.PICKUP || input == ContainerInput.QUICK_MOVE)) {
            if (!carried.isEmpty()) player.drop(button == 0 ? carried : carried.split(1), true);
            if (button == 0 || carried.isEmpty()) carried = ItemStack.EMPTY;
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack stack = slot.getItem();
        switch (input) {
            case PICKUP -> pickup(slot, stack, button, player);
            case QUICK_MOVE -> quickMoveStack(player, slotId);
            case SWAP -> {
                Inventory inventory = player.getInventory();
                ItemStack hotbar = inventory.getItem(button);
                if (!hotbar.isEmpty() && !slot.mayPlace(hotbar)) return;
                inventory.setItem(button, stack);
                slot.set(hotbar);
            }
            case THROW -> {
                if (carried.isEmpty() && !stack.isEmpty()) player.drop(slot.remove(button == 0 ? 1 : stack.getCount()), true);
            }
        }
    }

    /** Left button (0) takes or puts the whole stack, right button (1) half of it or one item. */
    private void pickup(Slot slot, ItemStack stack, int button, Player player) {
        if (carried.isEmpty()) {
            if (stack.isEmpty()) return;
            carried = slot.remove(button == 0 ? stack.getCount() : (stack.getCount() + 1) / 2);
            slot.onTake(player, carried);
        } else if (stack.isEmpty() || ItemStack.isSameItemSameComponents(stack, carried)) {
            int n = Math.min(button == 0 ? carried.getCount() : 1, carried.getMaxStackSize() - stack.getCount());
            if (n <= 0 || !slot.mayPlace(carried)) return;
            if (stack.isEmpty()) {
                slot.set(carried.split(n));
            } else {
                stack.grow(n);
                carried.shrink(n);
            }
        } else if (slot.mayPlace(carried)) {
            slot.set(carried);
            carried = stack;
        }
        if (carried.isEmpty()) carried = ItemStack.EMPTY;
        slot.setChanged();
    }

    /** Moves the slot's stack into slots [start, end); returns what it held, or EMPTY when nothing moved. */
    protected ItemStack moveSlotTo(int index, int start, int end, boolean reverse) {
        Slot slot = slots.get(index);
        ItemStack stack = slot.getItem();
        ItemStack before = stack.copy();
        if (stack.isEmpty() || !moveItemStackTo(stack, start, end, reverse)) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return before;
    }

    /** Merges the stack into matching stacks in [start, end), then into empty slots; true when some moved. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        int before = stack.getCount();
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack target = slot.getItem();
                if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(target, stack)) {
                    int n = Math.min(stack.getCount(), target.getMaxStackSize() - target.getCount());
                    if (n > 0) {
                        target.grow(n);
                        stack.shrink(n);
                        slot.setChanged();
                    }
                } else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(stack.getMaxStackSize()));
                }
            }
        }
        return stack.getCount() != before;
    }

    /** On close the carried stack goes back into the inventory, or is dropped when it does not fit. */
    public void removed(Player player) {
        if (!carried.isEmpty() && !player.getInventory().add(carried)) player.drop(carried, false);
        carried = ItemStack.EMPTY;
    }
}
