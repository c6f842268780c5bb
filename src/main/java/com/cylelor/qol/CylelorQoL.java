/*
 * Runs the shared startup sequence: it loads the saved configuration, fills the feature registry,
 * then has each registered feature hook its common handlers, with every hook call wrapped by
 * SafeRunner under that feature's id.
 */
package com.cylelor.qol;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.Feature;
import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.util.SafeRunner;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ortak giriş noktası: yapılandırmayı yükler, özellikleri kaydeder ve
 * ortak handler'larını bağlar.
 */
public class CylelorQoL implements ModInitializer {

    /**
     * Same namespace as the client's menu key translation key, "key.cukkooqol.open_menu".
     */
    public static final String MOD_ID = "cukkooqol";
    public static final Logger LOGGER = LoggerFactory.getLogger("CylelorQoL");

    @Override
    public void onInitialize() {
        LOGGER.info("[CylelorQoL] Başlıyor...");
        ConfigManager.load();
        FeatureRegistry.init();

        for (Feature f : FeatureRegistry.all()) {
            SafeRunner.run(f.getId(), f::registerCommonHandlers);
        }

        LOGGER.info("[CylelorQoL] Hazır.");
    }
}
