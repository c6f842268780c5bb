// Stand-in for Minecraft's LeavesBlock (the game is not served here): leaves keep their distance to a log (1-7) and whether a player placed them.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LeavesBlock extends Block {
    public static final IntegerProperty DISTANCE = IntegerProperty.create("distance", 1, 7);
    public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");

    public LeavesBlock(String id) {
        super(id, DISTANCE, PERSISTENT);
        registerDefaultState(defaultBlockState().setValue(DISTANCE, 7));
    }

    /** Scheduled after a neighbour changed: recompute the distance to the nearest log. */
    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        level.setBlock(pos, state.setValue(DISTANCE, distanceToLog(level, pos)), 3);
    }

    /** Leaves no player placed that are 7 or more from any log. */
    protected boolean decaying(BlockState state) {
        return !state.getValue(PERSISTENT) && state.getValue(DISTANCE) >= 7;
    }

    private static int distanceToLog(Level level, BlockPos pos) {
        int distance = 7;
        for (Direction d : Direction.values()) {
            BlockState n = level.getBlockState(pos.relative(d));
            int nd = n.is(BlockTags.LOGS) ? 0 : n.getBlock() instanceof LeavesBlock ? n.getValue(DISTANCE) : 7;
            distance = Math.min(distance, nd + 1);
        }
        return distance;
    }

    /** One time in twenty, a sapling. */
    @Override
    protected List<ItemStack> getDrops(BlockState state, RandomSource random) {
        return random.nextInt(20) == 0 ? List.of(new ItemStack(Items.OAK_SAPLING)) : List.of();
    }
}
