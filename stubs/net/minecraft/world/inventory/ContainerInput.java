// Stand-in for Minecraft's ContainerInput (the game is not served by a registry): the kinds of click on a menu slot.
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    THROW
}
