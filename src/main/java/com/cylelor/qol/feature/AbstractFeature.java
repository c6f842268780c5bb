package com.cylelor.qol.feature;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Yaygın pattern: id + category + optional icon tek satırda veriliyor. */
public abstract class AbstractFeature extends Feature {
    private final String id;
    private final FeatureCategory category;
    private final Item iconItem;

    protected AbstractFeature(String id, FeatureCategory category, Item iconItem) {
        this.id = id;
        this.category = category;
        this.iconItem = iconItem;
    }

    protected AbstractFeature(String id, FeatureCategory category) {
        this(id, category, Items.BARRIER);
    }

    @Override public String getId() { return id; }
    @Override public FeatureCategory getCategory() { return category; }
    /**
     * A fresh stack on every call, so callers may modify it freely.
     */
    @Override public ItemStack getIcon() { return new ItemStack(iconItem); }

    /**
     * Also false after a runtime error, even while the config still says enabled.
     */
    protected boolean active() { return FeatureRegistry.isActive(id); }
}
