// Stand-in for Minecraft's TallGrassBlock (the game is not served here): short grass, which breaks to nothing without
// shears (the game's 1-in-8 wheat seed roll is left out).
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class TallGrassBlock extends Block {
    public TallGrassBlock(String id) {
        super(id);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, RandomSource random) { return List.of(); }
}
