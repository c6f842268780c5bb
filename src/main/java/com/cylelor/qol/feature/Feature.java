package com.cylelor.qol.feature;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public abstract class Feature {
    /** Özellik için benzersiz kimlik. */
    public abstract String getId();

    /** Çeviri anahtarı. */
    public String getTranslationKey() {
        // Config entries are keyed by the same id, so renaming an id changes its lang keys and
        // orphans its stored settings.
        return "feature.cukkooqol." + getId();
    }

    /** Açıklama için çeviri anahtarı. */
    public String getDescriptionKey() {
        return "feature.cukkooqol." + getId() + ".desc";
    }

    /** Tam olarak 1 kategoriye ait. */
    public abstract FeatureCategory getCategory();

    /** Menü ikonu. Default: BARRIER. */
    public ItemStack getIcon() {
        return new ItemStack(Items.BARRIER);
    }

    /** Feature-specific ayarlar. */
    public List<FeatureSetting<?>> getSettings() {
        // Override this to expose settings; ensureFeatureEntry seeds them with their defaults.
        return Collections.emptyList();
    }

    /** Tek seferlik başlatma/temizlik. */
    public void onEnable() {}
    public void onDisable() {}

    /** Fabric API event'lerine binding noktası. */
    public void registerClientHandlers() {}
    public void registerCommonHandlers() {}

    /** ClientTick. */
    public void onClientTick(Minecraft mc) {}
}
