package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.mixin.client.AbstractContainerScreenAccessor;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Items;

import org.lwjgl.glfw.GLFW;

/**
 * Chest Search — when a container screen is open, Ctrl+F toggles a text
 * input. Slots whose item's display name does not contain the query are
 * dimmed via a translucent overlay so the player can spot what's queried.
 * Esc closes the search box (the container remains).
 */
public class ChestSearch extends AbstractFeature {

    /**
     * Shared across all screens, and reset whenever a container screen opens or closes.
     */
    private boolean searchMode = false;
    private final StringBuilder query = new StringBuilder();
    private ScreenEvents.AfterRender overlay;

    public ChestSearch() {
        super("chest_search", FeatureCategory.INVENTORY, Items.SPYGLASS);
    }

    /**
     * Empty slots never match, and an empty query matches every item. The query is compared
     * case-insensitively against the hover name or the item id.
     */
    private boolean matches(Slot s) {
        if (s.getItem().isEmpty()) return false;
        if (query.isEmpty()) return true;
        String name = s.getItem().getHoverName().getString().toLowerCase();
        // Allow search by item-id substring too.
        String id = s.getItem().getItem().toString().toLowerCase();
        String q = query.toString().toLowerCase();
        return name.contains(q) || id.contains(q);
    }

    @Override
    public void registerClientHandlers() {
        // Hook keyboard input on a per-screen basis depending on whether the
        // user enters search mode.
        ScreenEvents.AFTER_INIT.register((Minecraft mc, Screen screen, int w, int h) -> {
            // Only container screens get the key hook, and each opening starts with search off and
            // an empty query.
            if (!(screen instanceof AbstractContainerScreen<?>)) return;
            searchMode = false;
            query.setLength(0);

            ScreenKeyboardEvents.allowKeyPress(screen).register(
                    (s, keyEvent) -> {
                        // Returning true lets the screen handle the key, while false consumes it.
                        if (!active()) return true;
                        int key = keyEvent.key();
                        int mods = keyEvent.modifiers();

                        boolean ctrl = (mods & GLFW.GLFW_MOD_CONTROL) != 0;

                        // Ctrl + F toggles search mode.
                        if (ctrl && key == GLFW.GLFW_KEY_F) {
                            // Turning search off clears the query, so the next Ctrl+F starts
                            // empty.
                            searchMode = !searchMode;
                            if (!searchMode) query.setLength(0);
                            return false;
                        }

                        // Outside search mode every key except Ctrl+F reaches the screen
                        // unchanged.
                        if (!searchMode) return true;

                        // While in search mode, swallow alphanumeric and Backspace.
                        if (key == GLFW.GLFW_KEY_BACKSPACE) {
                            if (!query.isEmpty()) query.deleteCharAt(query.length() - 1);
                            return false;
                        }
                        // Esc is consumed here, so only the search box closes and the container
                        // stays open.
                        if (key == GLFW.GLFW_KEY_ESCAPE) {
                            searchMode = false;
                            query.setLength(0);
                            return false;
                        }
                        // Letters come from GLFW key codes, so the query is always lowercase a-z
                        // whatever the Shift state.
                        if (key >= GLFW.GLFW_KEY_A && key <= GLFW.GLFW_KEY_Z) {
                            query.append((char) ('a' + (key - GLFW.GLFW_KEY_A)));
                            return false;
                        }
                        if (key >= GLFW.GLFW_KEY_0 && key <= GLFW.GLFW_KEY_9) {
                            query.append((char) ('0' + (key - GLFW.GLFW_KEY_0)));
                            return false;
                        }
                        if (key == GLFW.GLFW_KEY_SPACE) {
                            query.append(' ');
                            return false;
                        }
                        // Other keys pass through to the screen.
                        return true;
                    });

            ScreenEvents.afterRender(screen).register(overlay);

            // Clearing on removal keeps the overlay from carrying over to the next screen.
            ScreenEvents.remove(screen).register(s -> {
                searchMode = false;
                query.setLength(0);
            });
        });

        // Render the dim overlay + search box over the container screen, right after it is drawn.
        overlay =
                (s, ctx, mouseX, mouseY, tickDelta) -> {
                    // Drawn by each container screen's after-render event, and it only acts while
                    // search mode is on over a container screen.
                    if (!active() || !searchMode) return;
                    Minecraft mc = Minecraft.getInstance();
                    if (!(mc.screen instanceof AbstractContainerScreen<?> cs)) return;
                    AbstractContainerMenu menu = cs.getMenu();
                    AbstractContainerScreenAccessor acc =
                            (AbstractContainerScreenAccessor) cs;
                    int gx = acc.cukkooqol$getLeftPos();
                    int gy = acc.cukkooqol$getTopPos();

                    // Dim slots that don't match the query.
                    for (Slot slot : menu.slots) {
                        if (slot.getItem().isEmpty()) continue;
                        if (matches(slot)) continue;
                        // Slot positions are relative to the GUI origin, hence the leftPos/topPos
                        // offset. Each slot covers 16×16 px.
                        int sx = gx + slot.x;
                        int sy = gy + slot.y;
                        ctx.fill(sx, sy, sx + 16, sy + 16, 0xC0202020);
                    }

                    // Search header box.
                    String txt = query.isEmpty()
                            ? Component.translatable("cukkooqol.msg.search_placeholder").getString()
                            : query.toString();
                    Component prompt = Component.literal("§e🔍 §f" + txt);
                    int w = mc.font.width(prompt);
                    int boxX = gx;
                    // The search box sits 16 px above the container's top edge.
                    int boxY = gy - 16;
                    ctx.fill(boxX - 2, boxY - 2, boxX + w + 6, boxY + 11, 0xD0000000);
                    ctx.text(mc.font, prompt, boxX + 2, boxY + 1, 0xFFFFFFFF, true);
                };
    }
}
