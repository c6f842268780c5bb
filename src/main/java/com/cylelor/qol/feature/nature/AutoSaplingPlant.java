/*
 * Replants saplings after a player breaks any log on the server. A task on the server looks for
 * item entities around the broken log. Each sapling item that rests in an air block above grass or
 * dirt places one sapling there and loses one item from its stack. An entity whose stack runs out
 * is removed.
 */
package com.cylelor.qol.feature.nature;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.phys.AABB;

public class AutoSaplingPlant extends AbstractFeature {
    public AutoSaplingPlant() {
        super("auto_sapling_plant", FeatureCategory.NATURE, Items.OAK_SAPLING);
    }

    @Override
    public void registerCommonHandlers() {
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, be) -> {
            if (!active() || level.isClientSide()) return;
            if (!state.is(BlockTags.LOGS)) return;
            // The scan runs as a server task, not in the break event itself.
            level.getServer().execute(() -> {
                // The box is one block grown by 3 on each side, so it covers 7 by 7 by 7 blocks
                // centered on the log.
                AABB area = new AABB(pos).inflate(3);
                for (ItemEntity ie : level.getEntitiesOfClass(ItemEntity.class, area, e -> true)) {
                    ItemStack s = ie.getItem();
                    if (s.getItem() instanceof BlockItem bi) {
                        if (bi.getBlock() instanceof SaplingBlock sap) {
                            BlockPos groundPos = ie.blockPosition().below();
                            // Only grass blocks and dirt count as ground, so items over other
                            // blocks stay where they are.
                            if (!level.getBlockState(groundPos).is(Blocks.GRASS_BLOCK) &&
                                !level.getBlockState(groundPos).is(Blocks.DIRT)) continue;
                            // Only air is replaced. A second sapling item at the same spot finds
                            // the first sapling there and is skipped.
                            if (level.getBlockState(ie.blockPosition()).isAir()) {
                                level.setBlockAndUpdate(ie.blockPosition(), sap.defaultBlockState());
                                s.shrink(1);
                                if (s.isEmpty()) ie.discard();
                            }
                        }
                    }
                }
            });
        });
    }
}
