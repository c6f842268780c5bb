// Stand-in for Minecraft's CropBlock (the game is not served here): a crop with an age 0-7; grown wheat yields wheat and seeds.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Every crop here drops wheat items, coded rather than read from a loot table as in the game.
 */
public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public CropBlock(String id) {
        super(id, AGE);
    }

    public int getMaxAge() { return 7; }
    public int getAge(BlockState state) { return state.getValue(AGE); }
    public boolean isMaxAge(BlockState state) { return getAge(state) >= getMaxAge(); }
    public BlockState getStateForAge(int age) { return defaultBlockState().setValue(AGE, age); }

    @Override
    protected List<ItemStack> getDrops(BlockState state, RandomSource random) {
        if (!isMaxAge(state)) return List.of(new ItemStack(Items.WHEAT_SEEDS));
        return List.of(new ItemStack(Items.WHEAT), new ItemStack(Items.WHEAT_SEEDS, 1 + random.nextInt(3)));
    }
}
