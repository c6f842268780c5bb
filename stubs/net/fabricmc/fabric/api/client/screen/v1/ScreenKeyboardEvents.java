// Stand-in for Fabric API's ScreenKeyboardEvents: a per-screen event that may veto a key press before the screen sees it.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

/**
 * Only allowKeyPress exists here; Fabric API also has before/after key-press and the key-release
 * events.
 */
public final class ScreenKeyboardEvents {
    private static final Map<Screen, Event<AllowKeyPress>> ALLOW_KEY_PRESS = new WeakHashMap<>();

    private ScreenKeyboardEvents() {}

    public static Event<AllowKeyPress> allowKeyPress(Screen screen) {
        return ALLOW_KEY_PRESS.computeIfAbsent(screen, s -> EventFactory.createArrayBacked(AllowKeyPress.class, ls -> (sc, e) -> {
            for (AllowKeyPress l : ls) {
                if (!l.allowKeyPress(sc, e)) return false;
            }
            return true;
        }));
    }

    @FunctionalInterface
    public interface AllowKeyPress {
        boolean allowKeyPress(Screen screen, KeyEvent event);
    }
}
