package com.cylelor.qol.util;

import com.cylelor.qol.CylelorQoL;

import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * HUD element 'leri için küçük yardımcı; her çizimi koşul + try/catch ile kapsüller:
 * <ol>
 *   <li>Önce feature toggle'a bakılır (yapılmıyorsa hiç render yok).</li>
 *   <li>Ardından {@code Minecraft.getInstance().player} null mı ve GUI gizli mi
 *       bakılır.</li>
 *   <li>Asıl render try/catch içinde çalışır; mod kendi çökmesini oyuna
 *       yayamaz.</li>
 * </ol>
 */
public final class HudHelper {

    private HudHelper() {}

    /**
     * Bir HUD element kaydeder; koşul + try/catch koruması otomatik eklenir.
     *
     * @param id          Identifier suffix (örn. "keystrokes")
     * @param activeCheck çalışma koşulu, örneğin config toggle açık mı?
     * @param drawer      asıl render kodu
     */
    public static void register(String id,
                                BooleanSupplier activeCheck,
                                Drawer drawer) {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(CylelorQoL.MOD_ID, id), (GuiGraphicsExtractor context, DeltaTracker deltaTracker) -> {
            if (!activeCheck.getAsBoolean()) return;
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null || mc.options.hideGui) return;
            try {
                drawer.draw(context, deltaTracker, mc);
            } catch (Throwable ignored) {}
        });
    }

    /**
     * {@code Minecraft.getInstance().level} null iken drawer'ı çağırmayan
     * ek koruma seçeneği. Dünya yüklü değilse çalışmıyor.
     */
    public static void registerWithLevel(String id,
                                         BooleanSupplier activeCheck,
                                         Drawer drawer) {
        register(id, activeCheck, (ctx, delta, mc) -> {
            if (mc.level == null) return;
            drawer.draw(ctx, delta, mc);
        });
    }

    @FunctionalInterface
    public interface Drawer {
        void draw(GuiGraphicsExtractor context, DeltaTracker deltaTracker, Minecraft mc);
    }
}
