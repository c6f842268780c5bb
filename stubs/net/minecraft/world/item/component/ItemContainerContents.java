// Stand-in for Minecraft's ItemContainerContents (the game is not served by a registry): the stacks stored in an item, e.g. a shulker box.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

/** One entry per slot (null = empty slot), trailing empty slots left out. */
public record ItemContainerContents(List<ItemStackTemplate> slots) {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        List<ItemStackTemplate> slots = new ArrayList<>();
        for (ItemStack s : items) slots.add(s.isEmpty() ? null : ItemStackTemplate.of(s));
        while (!slots.isEmpty() && slots.get(slots.size() - 1) == null) slots.remove(slots.size() - 1);
        return new ItemContainerContents(slots);
    }

    /** Fills the list slot by slot with fresh stacks (empty where nothing is stored). */
    public void copyInto(List<ItemStack> out) {
        for (int i = 0; i < out.size(); i++) {
            ItemStackTemplate t = i < slots.size() ? slots.get(i) : null;
            out.set(i, t == null ? ItemStack.EMPTY : t.create());
        }
    }

    public Iterable<ItemStackTemplate> nonEmptyItems() {
        return slots.stream().filter(Objects::nonNull).toList();
    }
}
