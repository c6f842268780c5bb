package com.cylelor.qol.mixin.client;

import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.feature.player.FastBlockPlace;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.BlockItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(Minecraft.class)
public class MinecraftBlockPlaceMixin {
    @Shadow public LocalPlayer player;

    /** With a block in hand, the delay before a held use key places again is the feature's cooldown instead of 4. */
    @ModifyConstant(method = "startUseItem", constant = @Constant(intValue = 4))
    private int cukkooqol$placeDelay(int delay) {
        boolean block = player.getMainHandItem().getItem() instanceof BlockItem;
        return FeatureRegistry.isActive("fast_block_place") && block ? FastBlockPlace.currentCooldown() : delay;
    }
}
