// Stand-in for Minecraft's Container (the game is not served here): numbered item slots a menu can show.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    default ItemStack removeItem(int slot, int count) {
        ItemStack split = getItem(slot).split(count);
        setChanged();
        return split;
    }

    default void setChanged() {}

    /** Whether a menu over this container may stay open for the player. */
    default boolean stillValid(Player player) { return true; }
}
