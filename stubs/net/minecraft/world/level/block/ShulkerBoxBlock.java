// Stand-in for Minecraft's ShulkerBoxBlock (the game is not served here): a shulker box (its item keeps its contents).
package net.minecraft.world.level.block;

public class ShulkerBoxBlock extends Block {
    public ShulkerBoxBlock(String id) {
        super(id);
    }
}
