package com.cylelor.qol.util;

import com.cylelor.qol.CylelorQoL;
import com.cylelor.qol.feature.FeatureRegistry;

/**
 * Beklenmedik bir hatada oyunun crash etmesini engellemek için koruyucu.
 *
 * Bir özelliğin bloğu {@link #run(String, Runnable)} içinde çağrılır.
 * İçeride istisna olursa:
 *   - Hata stacktrace'i ile birlikte loglanır.
 *   - "featureId" {@link FeatureRegistry#disableDueToError(String)} ile
 *     devre dışı bırakılır.
 */
public final class SafeRunner {
    private SafeRunner() {}

    public static void run(String featureId, Runnable task) {
        try {
            task.run();
        } catch (Throwable t) {
            CylelorQoL.LOGGER.error(
                "[CylelorQoL] '{}' devre dışı bırakıldı: {}",
                featureId, t.toString(), t);
            FeatureRegistry.disableDueToError(featureId);
        }
    }
}
