// Stand-in for Minecraft's Items (the game is not served by a registry): the item types the mod and the stand-in world use.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    private Items() {}

    public static final Item AIR = item("air");

    // Blocks
    public static final Item STONE = block("stone", Blocks.STONE);
    public static final Item DIRT = block("dirt", Blocks.DIRT);
    public static final Item GRASS_BLOCK = block("grass_block", Blocks.GRASS_BLOCK);
    public static final Item SHORT_GRASS = block("short_grass", Blocks.SHORT_GRASS);
    public static final Item OAK_LOG = block("oak_log", Blocks.OAK_LOG);
    public static final Item OAK_LEAVES = block("oak_leaves", Blocks.OAK_LEAVES);
    public static final Item OAK_SAPLING = block("oak_sapling", Blocks.OAK_SAPLING);
    public static final Item WHEAT_SEEDS = block("wheat_seeds", Blocks.WHEAT);
    public static final Item CHEST = block("chest", Blocks.CHEST);
    public static final Item VINE = block("vine", Blocks.VINE);
    public static final Item LADDER = block("ladder", Blocks.LADDER);
    public static final Item CACTUS = block("cactus", Blocks.CACTUS);
    public static final Item ANVIL = block("anvil", Blocks.ANVIL);
    public static final Item CARVED_PUMPKIN = block("carved_pumpkin", Blocks.CARVED_PUMPKIN);
    public static final Item SHULKER_BOX = shulkerBox("shulker_box", Blocks.SHULKER_BOX);
    public static final Item PURPLE_SHULKER_BOX = shulkerBox("purple_shulker_box", Blocks.PURPLE_SHULKER_BOX);
    /**
     * In the game, barriers, bells, dispensers, ender chests, hoppers, beds and skulls are block
     * items; here they are plain items, so byBlock never returns them and using them places
     * nothing.
     */
    public static final Item BARRIER = item("barrier");
    public static final Item BELL = item("bell");
    public static final Item DISPENSER = item("dispenser");
    public static final Item ENDER_CHEST = item("ender_chest");
    public static final Item HOPPER = item("hopper");
    public static final Item RED_BED = item("red_bed", new Item.Properties().stacksTo(1));
    public static final Item SKELETON_SKULL = item("skeleton_skull");
    public static final Item ZOMBIE_HEAD = item("zombie_head");

    // Materials and misc
    public static final Item DIAMOND = item("diamond");
    public static final Item EMERALD = item("emerald");
    public static final Item WHEAT = item("wheat");
    /**
     * In the game, bone meal, snowballs, experience bottles, eyes of ender, fire charges, item
     * frames, minecarts, spyglasses and buckets have their own use behaviour; here they are plain
     * items that do nothing when used.
     */
    public static final Item BONE_MEAL = item("bone_meal");
    public static final Item FEATHER = item("feather");
    public static final Item REDSTONE = item("redstone");
    public static final Item SHULKER_SHELL = item("shulker_shell");
    public static final Item GLASS_BOTTLE = item("glass_bottle");
    public static final Item EXPERIENCE_BOTTLE = item("experience_bottle");
    public static final Item ENDER_EYE = item("ender_eye");
    public static final Item FIRE_CHARGE = item("fire_charge");
    public static final Item ITEM_FRAME = item("item_frame");
    public static final Item CLOCK = item("clock");
    public static final Item COMPASS = item("compass");
    public static final Item RECOVERY_COMPASS = item("recovery_compass");
    public static final Item ENDER_PEARL = register("ender_pearl", new EnderpearlItem(new Item.Properties().stacksTo(16)));
    public static final Item SNOWBALL = item("snowball", new Item.Properties().stacksTo(16));
    public static final Item SPYGLASS = item("spyglass", new Item.Properties().stacksTo(1));
    public static final Item TOTEM_OF_UNDYING = item("totem_of_undying", new Item.Properties().stacksTo(1));
    public static final Item MINECART = item("minecart", new Item.Properties().stacksTo(1));
    public static final Item WATER_BUCKET = item("water_bucket", new Item.Properties().stacksTo(1));
    public static final Item LAVA_BUCKET = item("lava_bucket", new Item.Properties().stacksTo(1));

    // Food
    public static final Item BREAD = item("bread", new Item.Properties().food(5, 6.0f));
    public static final Item COOKED_BEEF = item("cooked_beef", new Item.Properties().food(8, 12.8f));
    public static final Item GOLDEN_APPLE = item("golden_apple", new Item.Properties().food(4, 9.6f));

    // Tools and armour (max damage as in the game)
    public static final Item WOODEN_PICKAXE = tool("wooden_pickaxe", 59);
    public static final Item IRON_PICKAXE = tool("iron_pickaxe", 250);
    public static final Item DIAMOND_PICKAXE = tool("diamond_pickaxe", 1561);
    public static final Item IRON_AXE = tool("iron_axe", 250);
    public static final Item IRON_SWORD = tool("iron_sword", 250);
    public static final Item GOLDEN_HOE = tool("golden_hoe", 32);
    public static final Item DIAMOND_HELMET = tool("diamond_helmet", 363);
    public static final Item DIAMOND_CHESTPLATE = tool("diamond_chestplate", 528);
    public static final Item DIAMOND_LEGGINGS = tool("diamond_leggings", 495);
    public static final Item DIAMOND_BOOTS = tool("diamond_boots", 429);

    private static Item register(String id, Item item) {
        item.id = id;
        return item;
    }

    private static Item item(String id) {
        return item(id, new Item.Properties());
    }

    private static Item item(String id, Item.Properties properties) {
        return register(id, new Item(properties));
    }

    private static Item block(String id, Block block) {
        return register(id, new BlockItem(block));
    }

    private static Item shulkerBox(String id, Block block) {
        return register(id, new BlockItem(block, new Item.Properties().stacksTo(1)
                .component(DataComponents.CONTAINER, ItemContainerContents.EMPTY)));
    }

    /**
     * Only durability is set, unlike the game's tools and armour, so these items get no mining
     * speed, attack damage or armour slot.
     */
    private static Item tool(String id, int maxDamage) {
        return item(id, new Item.Properties().durability(maxDamage));
    }
}
