// Stand-in for Minecraft's FarmBlock (the game is not served here): farmland, which a living entity falling on it
// tramples to dirt.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FarmBlock extends Block {
    public FarmBlock(String id) {
        super(id);
    }

    /** Trampled with chance fall - 0.5, so surely from 1.5 blocks up. */
    @Override
    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance) {
        if (entity instanceof LivingEntity && level.getRandom().nextFloat() < fallDistance - 0.5) turnToDirt(entity, state, level, pos);
        super.fallOn(level, state, pos, entity, fallDistance);
    }

    /** Dirt takes its place; a crop on it can no longer stay and breaks with its drops. */
    public static void turnToDirt(Entity entity, BlockState state, Level level, BlockPos pos) {
        level.setBlockAndUpdate(pos, Blocks.DIRT.defaultBlockState());
        if (level.getBlockState(pos.above()).getBlock() instanceof CropBlock) level.destroyBlock(pos.above(), true);
    }
}
