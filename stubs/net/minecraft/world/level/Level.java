// Stand-in for Minecraft's Level (the game is not served here): a flat world (grass at y=0, dirt to -3, stone below, air
// above, unless set), block entities, entities, scheduled block ticks, clock and weather. A ClientLevel shares all of them
// with the server's level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Identifier.withDefaultNamespace("overworld"));
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_ALL = 3;

    private final MinecraftServer server;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entities;
    protected final Map<BlockPos, Long> scheduledTicks;
    private final LevelData levelData;
    private final RandomSource random;
    private final DamageSources damageSources = new DamageSources();

    /** With {@code shared} set, this level is another view of that level's world. */
    protected Level(MinecraftServer server, Level shared, boolean clientSide) {
        this.server = server;
        this.clientSide = clientSide;
        blocks = shared == null ? new HashMap<>() : shared.blocks;
        blockEntities = shared == null ? new HashMap<>() : shared.blockEntities;
        entities = shared == null ? new ArrayList<>() : shared.entities;
        scheduledTicks = shared == null ? new LinkedHashMap<>() : shared.scheduledTicks;
        levelData = shared == null ? new LevelData() : shared.levelData;
        random = shared == null ? RandomSource.create() : shared.random;
    }

    public boolean isClientSide() { return clientSide; }
    public MinecraftServer getServer() { return server; }
    /**
     * Always the overworld in this stub, unlike the game, where each dimension's level returns its
     * own key.
     */
    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public LevelData getLevelData() { return levelData; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return damageSources; }
    /**
     * Fixed in this stub, unlike the game, where the world spawn can be moved.
     */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 1, 0); }
    public long getGameTime() { return levelData.getGameTime(); }
    public long getDayTime() { return levelData.getDayTime(); }
    public boolean isRaining() { return levelData.isRaining(); }
    public void setRaining(boolean raining) { levelData.setRaining(raining); }

    public BlockState getBlockState(BlockPos pos) {
        BlockState set = blocks.get(pos);
        if (set != null) return set;
        int y = pos.getY();
        return (y > 0 ? Blocks.AIR : y == 0 ? Blocks.GRASS_BLOCK : y >= -3 ? Blocks.DIRT : Blocks.STONE).defaultBlockState();
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, UPDATE_ALL);
    }

    /** Sets the block (a new kind of block gets its block entity); with UPDATE_NEIGHBORS, neighbouring leaves get a tick. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        blocks.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            BlockEntity be = state.getBlock().newBlockEntity(pos, state);
            if (be != null) blockEntities.put(pos, be);
        }
        // In the game these flags drive neighbour shape and redstone updates and client syncing;
        // here the only neighbour effect is a scheduled tick for adjacent leaves, and nothing else
        // learns of the change.
        if ((flags & UPDATE_NEIGHBORS) != 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.relative(d);
                if (getBlockState(n).getBlock() instanceof LeavesBlock leaves) scheduleTick(n, leaves, 1);
            }
        }
        return true;
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.putIfAbsent(pos, getGameTime() + delay);
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        return destroyBlock(pos, drop, null);
    }

    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        // Unlike the game, breaking a block here shows no particles and plays no sound.
        if (drop) Block.dropResources(state, this, pos, getBlockEntity(pos), breaker, ItemStack.EMPTY);
        return setBlock(pos, Blocks.AIR.defaultBlockState(), UPDATE_ALL);
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public Iterable<Entity> getAllEntities() { return new ArrayList<>(entities); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }
}
