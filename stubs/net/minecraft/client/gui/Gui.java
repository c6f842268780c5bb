// Stand-in for Minecraft's Gui (the game is not served here): the in-game HUD. Each frame it draws the screen
// overlays (carved pumpkin blur, nausea confusion), then the HudElementRegistry elements, and records
// what the frame drew (overlays and text) in `drawn`.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Items;

public class Gui {
    /** One thing the last frame drew: an overlay (its texture id, or "confusion") or a text line, at x, y. */
    public record Drawn(String what, int x, int y, int color) {}

    private static final Identifier PUMPKIN_BLUR = Identifier.withDefaultNamespace("textures/misc/pumpkinblur.png");

    private final Minecraft minecraft;
    public final List<Drawn> drawn = new ArrayList<>();

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** A new frame's graphics, recording each text drawn on it. */
    public GuiGraphicsExtractor newFrame(int width, int height) {
        drawn.clear();
        return new GuiGraphicsExtractor(width, height) {
            @Override
            public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
                drawn.add(new Drawn(text.getString(), x, y, color));
                super.text(font, text, x, y, color, dropShadow);
            }
        };
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        var player = minecraft.player;
        if (player != null) {
            if (player.getItemBySlot(EquipmentSlot.HEAD).is(Items.CARVED_PUMPKIN)) extractTextureOverlay(graphics, PUMPKIN_BLUR, 1f);
            if (player.hasEffect(MobEffects.NAUSEA)) extractConfusionOverlay(graphics, 1f);
        }
        HudElementRegistry.extractAll(graphics, deltaTracker);
    }

    public void extractTextureOverlay(GuiGraphicsExtractor graphics, Identifier texture, float opacity) {
        drawn.add(new Drawn(texture.toString(), 0, 0, 0));
        int rgb = texture.equals(PUMPKIN_BLUR) ? 0x301800 : 0xFF6000;
        graphics.fill(0, 0, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight(),
                (Math.round(opacity * 0xC0) << 24) | rgb);
    }

    public void extractConfusionOverlay(GuiGraphicsExtractor graphics, float intensity) {
        drawn.add(new Drawn("confusion", 0, 0, 0));
        graphics.fill(0, 0, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight(),
                (Math.round(intensity * 0x60) << 24) | 0x7020A0);
    }
}
