/*
 * Fells a tree when a player who is not sneaking breaks a log on the server. A breadth-first
 * search from the broken block destroys connected blocks of the same type, with drops, until a
 * limit set in the config is reached. Neighbors are looked for only in the same layer and the
 * layer above, so the search never goes downward.
 */
package com.cylelor.qol.feature.nature;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureSetting;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TimberChopping extends AbstractFeature {
    /**
     * Read through ConfigManager on each break, so a change applies to the next tree.
     */
    public static final FeatureSetting.IntSetting MAX_BLOCKS =
            new FeatureSetting.IntSetting(
                    "timber", "max_blocks",
                    "cukkooqol.setting.timber.max_blocks",
                    64, 8, 256);

    public TimberChopping() { super("timber", FeatureCategory.NATURE, Items.IRON_AXE); }

    @Override
    public List<FeatureSetting<?>> getSettings() {
        return List.of(MAX_BLOCKS);
    }

    @Override
    public void registerCommonHandlers() {
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, be) -> {
            // Sneaking breaks just the one log.
            if (!active() || level.isClientSide() || player.isShiftKeyDown()) return;
            if (!state.is(BlockTags.LOGS)) return;
            // Only blocks of this exact type are followed, so an oak log never spreads to spruce
            // logs even though both are logs.
            Block target = state.getBlock();
            int maxBlocks = ConfigManager.getSetting(MAX_BLOCKS);
            Set<BlockPos> seen = new HashSet<>();
            Deque<BlockPos> q = new ArrayDeque<>();
            q.add(pos);
            int count = 0;
            while (!q.isEmpty() && count < maxBlocks) {
                BlockPos cur = q.poll();
                // A position counts as seen when it is expanded, not when it is queued, so it can
                // sit in the queue twice and is expanded only once.
                if (!seen.add(cur)) continue;
                for (int dx = -1; dx <= 1; dx++) {
                    // With dx and dz from -1 to 1 and dy from 0 to 1 there are 18 offsets, one of
                    // them the current block itself, which is already seen.
                    for (int dy = 0; dy <= 1; dy++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            BlockPos np = cur.offset(dx, dy, dz);
                            if (seen.contains(np)) continue;
                            BlockState ns = level.getBlockState(np);
                            if (ns.getBlock() == target) {
                                // The block turns to air when destroyed, so a later check finds no
                                // match and it is never destroyed twice.
                                level.destroyBlock(np, true, player);
                                q.add(np);
                                // The count leaves out the log the player broke, so a limit of 64
                                // removes up to 64 more blocks. The return ends the whole handler,
                                // not just the inner loop.
                                if (++count >= maxBlocks) return;
                            }
                        }
                    }
                }
            }
        });
    }
}
