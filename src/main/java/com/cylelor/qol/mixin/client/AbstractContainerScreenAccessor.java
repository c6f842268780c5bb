/*
 * Generated accessors return the container screen's leftPos and topPos fields, which outside code
 * cannot otherwise read.
 */
package com.cylelor.qol.mixin.client;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("leftPos")
    int cukkooqol$getLeftPos();

    @Accessor("topPos")
    int cukkooqol$getTopPos();
}
