// Stand-in for Fabric API's ScreenEvents (not served by any registry): screen init, per-screen remove and after-render events.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

/**
 * Fabric API stores per-screen events on the screen and also has before-init and tick events; here
 * weak maps keyed by screen hold them, and the others are absent.
 */
public final class ScreenEvents {
    private static final Map<Screen, Event<Remove>> REMOVE = new WeakHashMap<>();
    private static final Map<Screen, Event<AfterRender>> AFTER_RENDER = new WeakHashMap<>();

    public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class, ls -> (mc, screen, w, h) -> {
        for (AfterInit l : ls) l.afterInit(mc, screen, w, h);
    });

    private ScreenEvents() {}

    public static Event<Remove> remove(Screen screen) {
        return REMOVE.computeIfAbsent(screen, s -> EventFactory.createArrayBacked(Remove.class, ls -> sc -> {
            for (Remove l : ls) l.onRemove(sc);
        }));
    }

    public static Event<AfterRender> afterRender(Screen screen) {
        return AFTER_RENDER.computeIfAbsent(screen, s -> EventFactory.createArrayBacked(AfterRender.class, ls -> (sc, g, mx, my, d) -> {
            for (AfterRender l : ls) l.afterRender(sc, g, mx, my, d);
        }));
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface Remove {
        void onRemove(Screen screen);
    }

    @FunctionalInterface
    public interface AfterRender {
        void afterRender(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickDelta);
    }
}
