// Stand-in for Minecraft's GuiGraphicsExtractor (the game is not served here): draws GUI fills, outlines, text,
// item placeholders and tooltips straight onto a BufferedImage of the GUI size, clipped by a scissor stack.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final BufferedImage image;
    private final Graphics2D g;
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    private Font tooltipFont;
    private List<Component> tooltip;
    private int tooltipX, tooltipY;

    public GuiGraphicsExtractor(int width, int height) {
        // Everything is drawn with Java2D onto an in-memory ARGB image instead of through the
        // game's GPU render state.
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
    }

    /** The frame drawn so far, with this frame's tooltip drawn on top. */
    public BufferedImage getImage() {
        // The tooltip is drawn here, over any scissor, only when the image is taken, and is then
        // cleared, so a tooltip must be set again for each frame.
        if (tooltip != null) {
            g.setClip(null);
            int w = 0;
            for (Component line : tooltip) w = Math.max(w, tooltipFont.width(line));
            int h = tooltip.size() * 10;
            int x = Math.min(tooltipX + 12, image.getWidth() - w - 4);
            int y = Math.max(4, Math.min(tooltipY - 12, image.getHeight() - h - 4));
            fill(x - 3, y - 3, x + w + 3, y + h + 1, 0xF0100010);
            outline(x - 3, y - 3, w + 6, h + 4, 0xFF5000FF);
            for (Component line : tooltip) {
                text(tooltipFont, line, x, y, 0xFFFFFFFF, true);
                y += 10;
            }
            tooltip = null;
        }
        return image;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void outline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        Rectangle r = new Rectangle(x1, y1, x2 - x1, y2 - y1);
        if (!scissors.isEmpty()) r = r.intersection(scissors.peek());
        scissors.push(r);
        g.setClip(r);
    }

    public void disableScissor() {
        scissors.pop();
        g.setClip(scissors.peek());
    }

    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        String raw = MutableComponent.raw(text);
        if (dropShadow) font.draw(g, raw, x + 1, y + 1, color, true);
        font.draw(g, raw, x, y, color, false);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        setComponentTooltipForNextFrame(font, List.of(text), x, y);
    }

    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
        tooltipFont = font;
        tooltip = lines;
        tooltipX = x;
        tooltipY = y;
    }

    /** A plain 16x16 placeholder square, coloured from the item's id. */
    public void item(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        int hash = stack.getItem().toString().hashCode();
        fill(x + 1, y + 1, x + 15, y + 15, Color.HSBtoRGB((hash & 0xFFFF) / 65536f, 0.65f, 0.9f));
        outline(x + 1, y + 1, 14, 14, 0xFF202020);
    }

    /** The stack count (when above 1) and the durability bar (when damaged). */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        if (stack.getCount() > 1) {
            Component n = Component.literal(String.valueOf(stack.getCount()));
            text(font, n, x + 17 - font.width(n), y + 9, 0xFFFFFFFF, true);
        }
        if (stack.isDamageableItem() && stack.getDamageValue() > 0) {
            float left = 1f - (float) stack.getDamageValue() / stack.getMaxDamage();
            fill(x + 2, y + 13, x + 15, y + 15, 0xFF000000);
            fill(x + 2, y + 13, x + 2 + Math.round(13 * left), y + 14, Color.HSBtoRGB(left / 3f, 1f, 1f));
        }
    }
}
