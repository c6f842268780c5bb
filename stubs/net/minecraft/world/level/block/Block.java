// Stand-in for Minecraft's Block (the game is not served here): a kind of block with its default state, tags, loot and use.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class Block {
    private final String id;
    private BlockState defaultState;
    boolean collision = true;
    boolean replaceable;
    final Set<TagKey<Block>> tags = new HashSet<>();

    public Block(String id, Property<?>... properties) {
        this.id = id;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties) values.put(p, p.getPossibleValues().get(0));
        defaultState = new BlockState(this, values);
    }

    protected final void registerDefaultState(BlockState state) { defaultState = state; }

    public final BlockState defaultBlockState() { return defaultState; }

    /** The block's item, looked up lazily so Blocks never loads Items. */
    public Item asItem() { return Item.byBlock(this); }

    public Component getName() {
        StringBuilder name = new StringBuilder();
        for (String word : id.split("_")) name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        return Component.literal(name.toString());
    }

    public boolean isAir() { return this == Blocks.AIR; }
    public boolean isReplaceable() { return replaceable; }
    public boolean hasCollision() { return collision; }
    public boolean isIn(TagKey<Block> tag) { return tags.contains(tag); }

    /** What breaking the block yields: by default its own item. */
    protected List<ItemStack> getDrops(BlockState state, RandomSource random) {
        Item item = asItem();
        ItemStack stack = item == null ? ItemStack.EMPTY : new ItemStack(item);
        return stack.isEmpty() ? List.of() : List.of(stack);
    }

    /** A scheduled tick; plain blocks do nothing on it. */
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    /** An entity in (or touching) the block; plain blocks do nothing to it. */
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}

    /** An entity landing on the block after a fall: by default it takes its fall damage. */
    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance) {
        if (entity instanceof LivingEntity living) living.causeFallDamage(fallDistance, 1.0f, level.damageSources().fall());
    }

    /** A player broke the block (already removed): a little hunger, then its drops. */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        player.causeFoodExhaustion(0.005f);
        dropResources(state, level, pos, blockEntity, player, tool);
    }

    /** Using the block with an empty hand (or when the held item does not act first). */
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** The block entity this block keeps at its position, if any. */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel sl)
            for (ItemStack stack : state.getBlock().getDrops(state, sl.getRandom())) popResource(level, pos, stack);
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.25, pos.getZ() + 0.5, stack));
    }

    @Override
    public String toString() { return "Block{minecraft:" + id + "}"; }
}
