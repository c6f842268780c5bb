// Stand-in for Minecraft's FarmBlock (the game is not served here): farmland, which a living entity falling on it
// tramples to dirt.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FarmBlock extends Block {
    public FarmBlock(String id) {
        super(id);
    }

    /** A living entity of over 0.512 cubic blocks tramples it with chance fall - 0.5 (surely from 1.5 blocks up). */
    @Override
    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance) {
        if (level instanceof ServerLevel && level.getRandom().nextFloat() < fallDistance - 0.5 && entity instanceof LivingEntity
                && entity.getBbWidth() * entity.getBbWidth() * entity.getBbHeight() > 0.512f) turnToDirt(entity, state, level, pos);
        super.fallOn(level, state, pos, entity, fallDistance);
    }

    /** Dirt takes its place; a crop standing on it can no longer stay and breaks with its drops. */
    public static void turnToDirt(Entity entity, BlockState state, Level level, BlockPos pos) {
        level.setBlockAndUpdate(pos, Blocks.DIRT.defaultBlockState());
        if (level.getBlockState(pos.above()).getBlock() instanceof CropBlock) level.destroyBlock(pos.above(), true);
    }
}
