package com.cylelor.qol.util;

import com.cylelor.qol.CylelorQoL;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;

/**
 * {@code ClientTickEvents.END_CLIENT_TICK} dinleyicisini hem null-korumalı hem de kendi
 * try/catch bloğu içinde çalıştıran küçük yardımcı.
 *
 * <p>Tick mantığı bu kapsayıcı üzerinden geçtiğinde, çökme olsa bile
 * yalnız o tick düşer — sonraki tick yine çalışır.</p>
 */
public final class ClientTickHelper {

    private ClientTickHelper() {}

    /**
     * Bir tick lambdası kayıtlar. {@code activeCheck} {@code false} dönerse
     * ya da oyuncu yoksa hiç çalışmaz.
     *
     * @param activeCheck çalışma koşulu
     * @param body        asıl tick mantığı; {@link Minecraft} örneği verilir
     */
    public static void register(BooleanSupplier activeCheck,
                                Tick body) {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!activeCheck.getAsBoolean()) return;
            // oyuncu yoksa (dünya dışı / geçiş) atla
            if (client.player == null) return;
            try {
                body.tick(client);
            } catch (Throwable t) {
                // tick içinde patlama olsa bile oyun devam eder; hata loglanır
                CylelorQoL.LOGGER.error("[CylelorQoL] Tick hatası", t);
            }
        });
    }

    /**
     * State paylaşan varyant; aktif değilken ya da oyuncu yokken state'i resetler.
     */
    public static <S> void registerStateful(BooleanSupplier activeCheck,
                                            S state,
                                            StatefulTick<S> body,
                                            Consumer<S> reset) {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!activeCheck.getAsBoolean() || client.player == null) {
                reset.accept(state);
                return;
            }
            try {
                body.tick(client, state);
            } catch (Throwable t) { CylelorQoL.LOGGER.error("[CylelorQoL] Tick hatası", t); }
        });
    }

    @FunctionalInterface
    public interface Tick {
        void tick(Minecraft client);
    }

    @FunctionalInterface
    public interface StatefulTick<S> {
        void tick(Minecraft client, S state);
    }
}
