package com.cylelor.qol.feature;

/**
 * Each constant carries its own key, so renaming a constant leaves its translation key unchanged.
 */
public enum FeatureCategory {
    NATURE("cukkooqol.category.nature"),
    INVENTORY("cukkooqol.category.inventory"),
    PLAYER("cukkooqol.category.player"),
    HUD("cukkooqol.category.hud");

    private final String translationKey;

    FeatureCategory(String translationKey) {
        this.translationKey = translationKey;
    }

    public String getTranslationKey() {
        return translationKey;
    }
}
