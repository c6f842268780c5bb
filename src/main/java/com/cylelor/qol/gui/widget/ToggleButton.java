/*
 * Draws a two-state button that reads its state from the supplier on every draw and click and
 * never stores it. A click only passes the negated current value to onChange, so the display flips
 * only if that callback changes what the supplier returns. The fill colour depends on state and
 * hover, and the translated ON/OFF label is centred inside the black outline.
 */
package com.cylelor.qol.gui.widget;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Custom enabled toggle button. Renders a green ("ON") or red ("OFF") rectangle with a
 * label inside. Calls onChange with the inverted state when clicked.
 */
public class ToggleButton extends AbstractButton {

    /**
     * Each colour is packed ARGB with full alpha, and each hover shade is the base colour with
     * higher channel values.
     */
    private static final int COLOR_ON       = 0xFF2ECC40;
    private static final int COLOR_ON_HOVER = 0xFF3FDD51;
    private static final int COLOR_OFF      = 0xFFFF4136;
    private static final int COLOR_OFF_HOVER= 0xFFFF5F56;
    private static final int COLOR_BORDER   = 0xFF000000;
    private static final int COLOR_TEXT     = 0xFFFFFFFF;

    private final BooleanSupplier stateGetter;
    private final Consumer<Boolean> onChange;

    public ToggleButton(int x, int y, int width, int height, BooleanSupplier stateGetter, Consumer<Boolean> onChange) {
        super(x, y, width, height, Component.empty());
        this.stateGetter = stateGetter;
        this.onChange = onChange;
    }

    @Override
    public void onPress(InputWithModifiers modifiers) {
        // The state is read at click time, so each click inverts whatever the supplier reports at
        // that moment, even if something else changed it in between.
        boolean next = !stateGetter.getAsBoolean();
        onChange.accept(next);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float delta) {
        boolean state = stateGetter.getAsBoolean();
        boolean hovered = isHovered();

        int bg = state
                ? (hovered ? COLOR_ON_HOVER : COLOR_ON)
                : (hovered ? COLOR_OFF_HOVER : COLOR_OFF);

        ctx.fill(getX(), getY(), getX() + width, getY() + height, bg);
        ctx.outline(getX(), getY(), width, height, COLOR_BORDER);

        MutableComponent label = state
                ? Component.translatable("cukkooqol.toggle.on")
                : Component.translatable("cukkooqol.toggle.off");
        Font font = Minecraft.getInstance().font;
        // Worked centring: with width 40 and a label 22 pixels wide, the text starts 9 pixels in.
        // The (height - 8) / 2 term assumes 8-pixel-tall text, so a 20-pixel button puts it 6
        // pixels down. The trailing true draws it with a shadow.
        int tw = font.width(label);
        ctx.text(font, label,
                getX() + (width - tw) / 2,
                getY() + (height - 8) / 2,
                COLOR_TEXT, true);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput builder) {
        defaultButtonNarrationText(builder);
    }
}
