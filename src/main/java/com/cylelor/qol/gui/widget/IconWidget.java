package com.cylelor.qol.gui.widget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.ItemStack;

/**
 * Item icon rendering. If the given ItemStack is null or empty, renders a grey placeholder.
 */
public final class IconWidget {

    private IconWidget() {}

    /**
     * size is used only for the grey placeholder; a real item goes through ctx.item, which takes
     * no size.
     */
    public static void draw(GuiGraphicsExtractor ctx, ItemStack stack, int x, int y, int size) {
        if (stack == null || stack.isEmpty()) {
            ctx.fill(x, y, x + size, y + size, 0xFF555555);
            ctx.outline(x, y, size, size, 0xFF222222);
            return;
        }
        ctx.item(stack, x, y);
    }
}
