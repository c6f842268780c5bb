/*
 * Shows the name of the block under the crosshair on a translucent dark plate, centred
 * horizontally above the bottom of the screen. It reads the client's current hit result each frame
 * and draws nothing for a miss, a non-block hit or air.
 */
package com.cylelor.qol.feature.hud;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.util.HudHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BlockHighlight extends AbstractFeature {

    public BlockHighlight() { super("block_highlight", FeatureCategory.HUD, Items.SPYGLASS); }

    @Override
    public void registerClientHandlers() {
        HudHelper.registerWithLevel("block_highlight", this::active, (ctx, deltaTracker, mc) -> {
            HitResult hr = mc.hitResult;
            // The pattern binds bhr only for block hits, and misses are excluded by type as well.
            if (!(hr instanceof BlockHitResult bhr) || hr.getType() == HitResult.Type.MISS) return;
            BlockState state = mc.level.getBlockState(bhr.getBlockPos());
            if (state.isAir()) return;
            Component name = state.getBlock().getName();
            int sw = mc.getWindow().getGuiScaledWidth();
            int sh = mc.getWindow().getGuiScaledHeight();
            int w = mc.font.width(name);
            // The plate reaches 4 pixels past the text on each side and is 12 pixels tall, with
            // the text drawn 2 pixels below its top.
            ctx.fill((sw - w) / 2 - 4, sh - 70, (sw + w) / 2 + 4, sh - 58, 0x80000000);
            ctx.text(mc.font, name, (sw - w) / 2, sh - 68, 0xFFFFFFFF, true);
        });
    }
}
