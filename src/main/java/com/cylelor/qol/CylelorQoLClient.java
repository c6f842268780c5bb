/*
 * Sets up the client side. It registers the K key mapping for the menu, has each feature register
 * its client handlers through SafeRunner, and registers the /cqol commands. On every client tick
 * it then opens the main screen for each pending key press before ticking all features.
 */
package com.cylelor.qol;

import com.cylelor.qol.command.CylelorCommand;
import com.cylelor.qol.feature.Feature;
import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.gui.QoLMainScreen;
import com.cylelor.qol.util.SafeRunner;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

/**
 * İstemci giriş noktası: keybinding, Tick olayları ve client handler kaydı.
 */
public class CylelorQoLClient implements ClientModInitializer {

    /**
     * Static so the tick lambda can read it; it is set once in onInitializeClient before that
     * lambda is registered.
     */
    private static KeyMapping openMenuKey;

    @Override
    public void onInitializeClient() {
        openMenuKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.cukkooqol.open_menu",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_K,
                KeyMapping.Category.MISC));

        for (Feature f : FeatureRegistry.all()) {
            SafeRunner.run(f.getId(), f::registerClientHandlers);
        }

        // Client komutları (/cqol ...) — tek giriş noktası
        CylelorCommand.register();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Draining consumeClick in a loop handles every press queued since the last tick, and
            // each press opens a new QoLMainScreen whose parent is the screen open at that moment.
            while (openMenuKey.consumeClick()) {
                client.setScreen(new QoLMainScreen(client.screen));
            }
            FeatureRegistry.tickAll(client);
        });
    }
}
