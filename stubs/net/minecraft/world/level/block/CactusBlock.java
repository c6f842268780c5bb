// Stand-in for Minecraft's CactusBlock (the game is not served here): a cactus, which hurts whatever is in or touching it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class CactusBlock extends Block {
    public CactusBlock(String id) {
        super(id);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (level instanceof ServerLevel sl) entity.hurtServer(sl, level.damageSources().cactus(), 1.0f);
    }
}
