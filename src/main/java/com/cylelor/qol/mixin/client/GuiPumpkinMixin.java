/*
 * Hides only the pumpkin overlay by cancelling the shared texture-overlay method when the texture
 * path names the pumpkin blur. Every other texture passed through the same method still draws.
 */
package com.cylelor.qol.mixin.client;

import com.cylelor.qol.feature.FeatureRegistry;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class GuiPumpkinMixin {

    /**
     * Entry point of the texture overlay.
     * If feature is active and the texture is pumpkinblur, cancel.
     */
    @Inject(method = "extractTextureOverlay", at = @At("HEAD"), cancellable = true)
    private void cukkooqol$removePumpkinBlur(GuiGraphicsExtractor graphics, Identifier texture, float opacity, CallbackInfo ci) {
        if (!FeatureRegistry.isActive("pumpkin_blur_removal")) return;
        String path = texture.getPath();
        // This is a substring test, so any path containing that text matches, whatever its
        // namespace or folder.
        if (path.contains("pumpkinblur")) {
            ci.cancel();
        }
    }
}
