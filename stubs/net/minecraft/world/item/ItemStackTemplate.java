// Stand-in for Minecraft's ItemStackTemplate (the game is not served by a registry): an immutable stack description.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;

public record ItemStackTemplate(Item item, int count, Map<DataComponentType<?>, Object> components) {
    public static ItemStackTemplate of(ItemStack stack) {
        return new ItemStackTemplate(stack.getItem(), stack.getCount(), Map.copyOf(stack.components));
    }

    public ItemStack create() {
        return new ItemStack(item, count, new HashMap<>(components));
    }
}
