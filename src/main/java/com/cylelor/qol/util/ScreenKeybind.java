package com.cylelor.qol.util;

import com.cylelor.qol.CylelorQoL;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Belirli Screen'lerde çalışan keybinding kaydı için kısayol; tuş durumu
 * GLFW üzerinden doğrudan poll edilir.
 *
 * <p>Sadece "tuş yeni basıldı" (rising edge) fire eder; ekran açıkken
 * tuş basılı tutulursa ilk tick'te bir kere aksiyonu tetikler.</p>
 */
public final class ScreenKeybind {

    private ScreenKeybind() {}

    /**
     * KeyMapping oluşturur + her tick sonunda poll eder.
     *
     * @param keyName translation key
     * @param defaultKey varsayılan GLFW kodu
     * @param screenFilter hangi ekranda tuşu aktif et
     * @param activeFilter çalışma koşulu
     * @param action tuşa basıldığında çalışan aksiyon
     * @return bound key
     */
    public static KeyMapping register(String keyName,
                                      int defaultKey,
                                      Predicate<Minecraft> screenFilter,
                                      BooleanSupplier activeFilter,
                                      Action action) {
        KeyMapping key = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(keyName, InputConstants.Type.KEYSYM, defaultKey,
                        KeyMapping.Category.MISC));

        // rising-edge state
        final State state = new State();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!activeFilter.getAsBoolean() || client.player == null) {
                state.wasDown = false;
                return;
            }
            if (!screenFilter.test(client)) {
                state.wasDown = false;
                return;
            }
            // The key bound now, which the player may have changed in the controls.
            int k = KeyMappingHelper.getBoundKeyOf(key).getValue();
            boolean down = k > 0 && GLFW.glfwGetKey(client.getWindow().handle(), k) == GLFW.GLFW_PRESS;
            if (down && !state.wasDown) {
                try { action.run(client); } catch (Throwable t) { CylelorQoL.LOGGER.error("[CylelorQoL] '{}' tuş aksiyonu hata verdi", keyName, t); }
            }
            state.wasDown = down;
        });
        return key;
    }

    public interface Action {
        void run(Minecraft client);
    }

    private static final class State {
        boolean wasDown = false;
    }
}
