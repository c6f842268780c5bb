/*
 * Stops the confusion overlay from drawing on the HUD by cancelling its method before any of its
 * body runs.
 */
package com.cylelor.qol.mixin.client;

import com.cylelor.qol.feature.FeatureRegistry;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class GameRendererNauseaMixin {

    /**
     * Entry point of the Confusion screen-effect overlay — if feature is active we cancel.
     */
    @Inject(method = "extractConfusionOverlay", at = @At("HEAD"), cancellable = true)
    private void cukkooqol$skipNausea(GuiGraphicsExtractor graphics, float partialTick, CallbackInfo ci) {
        // The registry is checked on every call, so toggling portal_stomach_skip applies from the
        // next call onward.
        if (FeatureRegistry.isActive("portal_stomach_skip")) {
            ci.cancel();
        }
    }
}
