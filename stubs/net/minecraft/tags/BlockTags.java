// Stand-in for Minecraft's BlockTags (the game is not served here): block tag names; Blocks puts blocks in them.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private BlockTags() {}

    public static final TagKey<Block> LOGS = TagKey.create("logs");
}
