// Stand-in for Minecraft's Blocks (the game is not served here): the blocks the mod, its tests and the item stand-ins name.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;

/**
 * Builds the few blocks as constants, setting the walk-through and replaceable flags and tags
 * directly instead of through the game's registry.
 */
public final class Blocks {
    private Blocks() {}

    public static final Block AIR = open(new Block("air"), true);
    public static final Block STONE = new Block("stone");
    public static final Block GRASS_BLOCK = new Block("grass_block");
    public static final Block DIRT = new Block("dirt");
    public static final Block FARMLAND = new FarmBlock("farmland");
    public static final Block OAK_LOG = tag(new Block("oak_log"), BlockTags.LOGS);
    public static final Block OAK_LEAVES = new LeavesBlock("oak_leaves");
    public static final Block WHEAT = open(new CropBlock("wheat"), false);
    public static final Block OAK_SAPLING = open(new SaplingBlock("oak_sapling"), false);
    public static final Block SHORT_GRASS = open(new TallGrassBlock("short_grass"), true);
    public static final Block RAIL = open(new Block("rail"), false);
    public static final Block VINE = open(new Block("vine"), true);
    public static final Block LADDER = open(new LadderBlock("ladder"), false);
    public static final Block WATER = open(new Block("water"), true);
    public static final Block CHEST = new ChestBlock("chest");
    public static final Block SHULKER_BOX = new ShulkerBoxBlock("shulker_box");
    public static final Block PURPLE_SHULKER_BOX = new ShulkerBoxBlock("purple_shulker_box");
    public static final Block CACTUS = new CactusBlock("cactus");
    public static final Block ANVIL = new AnvilBlock("anvil");
    public static final Block CHIPPED_ANVIL = new AnvilBlock("chipped_anvil");
    public static final Block DAMAGED_ANVIL = new AnvilBlock("damaged_anvil");
    /**
     * These are plain Blocks with none of the game's pumpkin, bell, dispenser, ender chest,
     * hopper, bed or head behaviour.
     */
    public static final Block CARVED_PUMPKIN = new Block("carved_pumpkin");
    public static final Block BELL = new Block("bell");
    public static final Block DISPENSER = new Block("dispenser");
    public static final Block ENDER_CHEST = new Block("ender_chest");
    public static final Block HOPPER = new Block("hopper");
    public static final Block RED_BED = new Block("red_bed");
    public static final Block SKELETON_SKULL = new Block("skeleton_skull");
    public static final Block ZOMBIE_HEAD = new Block("zombie_head");

    /** A block one walks through; replaceable ones give way to a placed block. */
    private static Block open(Block block, boolean replaceable) {
        block.collision = false;
        block.replaceable = replaceable;
        return block;
    }

    private static Block tag(Block block, TagKey<Block> tag) {
        block.tags.add(tag);
        return block;
    }
}
