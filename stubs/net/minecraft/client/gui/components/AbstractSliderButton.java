// Stand-in for Minecraft's AbstractSliderButton (the game is not served here): a slider holding a value in 0..1;
// a click sets the value from the pointer's x, then applyValue (when it changed) and updateMessage run.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        double old = value;
        value = Math.max(0, Math.min(1, (event.x() - (getX() + 4)) / (width - 8)));
        if (value != old) applyValue();
        updateMessage();
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF202020);
        graphics.outline(getX(), getY(), width, height, isHovered() ? 0xFFFFFFFF : 0xFF808080);
        int hx = getX() + (int) (value * (width - 8));
        graphics.fill(hx, getY(), hx + 8, getY() + height, 0xFF9A9A9A);
        graphics.centeredText(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + (height - 8) / 2, 0xFFFFFFFF);
    }
}
