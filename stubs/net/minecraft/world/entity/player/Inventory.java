// Stand-in for Minecraft's Inventory (the game is not served by a registry): the player's 41 item slots and selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Slots: 0-8 hotbar, 9-35 main, 36-39 armour (feet, legs, chest, head), 40 offhand. */
public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;
    private final List<ItemStack> slots = new ArrayList<>(Collections.nCopies(41, ItemStack.EMPTY));
    private int selected;

    @Override public int getContainerSize() { return slots.size(); }
    @Override public ItemStack getItem(int slot) { return slots.get(slot); }
    @Override public void setItem(int slot, ItemStack stack) { slots.set(slot, stack); }

    public void clearContent() { Collections.fill(slots, ItemStack.EMPTY); }

    public int getSelectedSlot() { return selected; }

    public void setSelectedSlot(int slot) { selected = slot; }

    public ItemStack getSelectedItem() { return slots.get(selected); }

    /**
     * Merges the stack into matching stacks (the selected slot first), then into empty slots of
     * 0-35; the stack shrinks by what was placed. True when all of it was placed.
     */
    public boolean add(ItemStack stack) {
        for (int i = -1; i < 36 && !stack.isEmpty(); i++) {
            ItemStack s = slots.get(i < 0 ? selected : i);
            if (s.isEmpty() || !ItemStack.isSameItemSameComponents(s, stack)) continue;
            int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
            if (n > 0) {
                s.grow(n);
                stack.shrink(n);
            }
        }
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            if (slots.get(i).isEmpty()) slots.set(i, stack.split(stack.getMaxStackSize()));
        }
        return stack.isEmpty();
    }
}
