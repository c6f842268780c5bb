// Stand-in for Minecraft's AbstractContainerScreen (the game is not served here): draws a menu's slots and items
// inside a panel at leftPos/topPos, sends slot clicks to the game mode (shift: QUICK_MOVE; outside the panel: slot
// -999, dropping the carried stack), shows the hovered stack's tooltip, and closes the container on close.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;

public class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        int bottom = 0;
        // The panel height comes from the lowest slot's bottom plus an 8-pixel margin, whereas the
        // game's screen keeps a fixed imageHeight of 166 unless a subclass sets it.
        for (Slot s : menu.slots) bottom = Math.max(bottom, s.y + 16);
        imageHeight = bottom + 8;
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    private Slot slotAt(double mx, double my) {
        for (Slot s : menu.slots) {
            if (mx >= leftPos + s.x - 1 && mx < leftPos + s.x + 17 && my >= topPos + s.y - 1 && my < topPos + s.y + 17) return s;
        }
        return null;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, width, height, 0x80101010);
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
        graphics.outline(leftPos, topPos, imageWidth, imageHeight, 0xFF000000);
        graphics.text(font, title, leftPos + 8, topPos + 6, 0xFF404040, false);
        Slot hovered = slotAt(mouseX, mouseY);
        for (Slot s : menu.slots) {
            int x = leftPos + s.x, y = topPos + s.y;
            graphics.fill(x - 1, y - 1, x + 17, y + 17, 0xFF8B8B8B);
            graphics.outline(x - 1, y - 1, 18, 18, 0xFF5A5A5A);
            graphics.item(s.getItem(), x, y);
            graphics.itemDecorations(font, s.getItem(), x, y);
            if (s == hovered) graphics.fill(x, y, x + 16, y + 16, 0x80FFFFFF);
        }
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        if (!menu.getCarried().isEmpty()) {
            graphics.item(menu.getCarried(), mouseX - 8, mouseY - 8);
            graphics.itemDecorations(font, menu.getCarried(), mouseX - 8, mouseY - 8);
        } else if (hovered != null && hovered.hasItem()) {
            graphics.setComponentTooltipForNextFrame(font, hovered.getItem().getTooltipLines(
                    Item.TooltipContext.EMPTY, minecraft.player, TooltipFlag.NORMAL), mouseX, mouseY);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        Slot s = slotAt(event.x(), event.y());
        boolean outside = event.x() < leftPos || event.y() < topPos
                || event.x() >= leftPos + imageWidth || event.y() >= topPos + imageHeight;
        if (s == null && !outside) return super.mouseClicked(event, doubleClick);
        // Only pickup and shift quick-move are sent here; the game also handles drag spreading,
        // double-click collecting, number-key swaps, middle-click cloning and throwing.
        ContainerInput input = s != null && event.hasShiftDown() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP;
        minecraft.gameMode.handleContainerInput(menu.containerId, s != null ? s.index : -999, event.button(), input, minecraft.player);
        return true;
    }

    @Override
    public void onClose() {
        minecraft.player.closeContainer();
        super.onClose();
    }
}
