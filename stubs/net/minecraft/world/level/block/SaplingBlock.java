// Stand-in for Minecraft's SaplingBlock (the game is not served here): a sapling (a plant that grows into a tree; growth is not simulated).
package net.minecraft.world.level.block;

public class SaplingBlock extends Block {
    public SaplingBlock(String id) {
        super(id);
    }
}
