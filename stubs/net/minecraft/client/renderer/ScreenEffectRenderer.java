// Stand-in for Minecraft's ScreenEffectRenderer (the game is not served here): draws the on-fire overlay over the view
// while the player burns, and records it in the Gui's `drawn` list.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class ScreenEffectRenderer {
    private final Minecraft minecraft;

    public ScreenEffectRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void renderScreenEffect(GuiGraphicsExtractor graphics) {
        if (minecraft.player.isOnFire()) renderFire(graphics);
    }

    /** The fire covers the screen lowered by 0.3 of its height. */
    private void renderFire(GuiGraphicsExtractor graphics) {
        int w = minecraft.getWindow().getGuiScaledWidth(), h = minecraft.getWindow().getGuiScaledHeight();
        int top = Math.round(h * 0.3F);
        minecraft.gui.drawn.add(new Gui.Drawn("minecraft:textures/misc/fire_overlay.png", 0, top, 0));
        graphics.fill(0, top, w, h, 0x60FF6000);
    }
}
