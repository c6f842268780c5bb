// Stand-in for Minecraft's DataComponents (the game is not served by a registry): the item components the stand-ins use.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemContainerContents;

public final class DataComponents {
    private DataComponents() {}

    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>("max_stack_size");
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>("max_damage");
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>("food");
    /** Use time in ticks of an item that is consumed over time (food: 32). */
    public static final DataComponentType<Integer> CONSUMABLE = new DataComponentType<>("consumable");
    /** A name given at an anvil; it replaces the item's name. */
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>("custom_name");
    public static final DataComponentType<ItemContainerContents> CONTAINER = new DataComponentType<>("container");
}
