package com.cylelor.qol.feature;

import com.cylelor.qol.CylelorQoL;
import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.hud.ArmorHud;
import com.cylelor.qol.feature.hud.BlockHighlight;
import com.cylelor.qol.feature.hud.ClearUnderwater;
import com.cylelor.qol.feature.hud.CompassHud;
import com.cylelor.qol.feature.hud.CoordinateHud;
import com.cylelor.qol.feature.hud.HourHud;
import com.cylelor.qol.feature.hud.LowFire;
import com.cylelor.qol.feature.hud.LowHealthSound;
import com.cylelor.qol.feature.hud.MinimalRainSnow;
import com.cylelor.qol.feature.hud.MobHealthHud;
import com.cylelor.qol.feature.hud.NoDamageFlash;
import com.cylelor.qol.feature.hud.NumericDurability;
import com.cylelor.qol.feature.hud.PingHud;
import com.cylelor.qol.feature.hud.PumpkinBlurRemoval;
import com.cylelor.qol.feature.hud.SaturationHud;
import com.cylelor.qol.feature.hud.ToolBreakWarning;
import com.cylelor.qol.feature.inventory.AutoEat;
import com.cylelor.qol.feature.inventory.AutoToolRefill;
import com.cylelor.qol.feature.inventory.ChestSearch;
import com.cylelor.qol.feature.inventory.FastChestTransfer;
import com.cylelor.qol.feature.inventory.GraveOnDeath;
import com.cylelor.qol.feature.inventory.HandheldShulker;
import com.cylelor.qol.feature.inventory.HotbarSwap;
import com.cylelor.qol.feature.inventory.InventorySort;
import com.cylelor.qol.feature.inventory.ItemMerging;
import com.cylelor.qol.feature.inventory.ShulkerPreview;
import com.cylelor.qol.feature.inventory.TrashSlot;
import com.cylelor.qol.feature.inventory.VillagerTradeRefill;
import com.cylelor.qol.feature.inventory.XpStorage;
import com.cylelor.qol.feature.nature.AutoSaplingPlant;
import com.cylelor.qol.feature.nature.CactusProtection;
import com.cylelor.qol.feature.nature.FastLeafDecay;
import com.cylelor.qol.feature.nature.GrassExtraDrops;
import com.cylelor.qol.feature.nature.InfiniteAnvil;
import com.cylelor.qol.feature.nature.NoCropTrample;
import com.cylelor.qol.feature.nature.RightClickHarvest;
import com.cylelor.qol.feature.nature.ShiftTwerk;
import com.cylelor.qol.feature.nature.TimberChopping;
import com.cylelor.qol.feature.nature.VineControl;
import com.cylelor.qol.feature.player.AfkNotify;
import com.cylelor.qol.feature.player.AutoRespawn;
import com.cylelor.qol.feature.player.DaytimeWithoutSleep;
import com.cylelor.qol.feature.player.DeathCoordinates;
import com.cylelor.qol.feature.player.DespawnTimer;
import com.cylelor.qol.feature.player.EnderPearlNoDamage;
import com.cylelor.qol.feature.player.FallDamageReduction;
import com.cylelor.qol.feature.player.FastBlockPlace;
import com.cylelor.qol.feature.player.FastLadder;
import com.cylelor.qol.feature.player.FastMinecarts;
import com.cylelor.qol.feature.player.HungerBalancer;
import com.cylelor.qol.feature.player.PortalStomachSkip;
import com.cylelor.qol.util.SafeRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;

/**
 * Tüm Feature'ları tanımlayan tek merkez.
 * Yeni feature eklemek için: register(new ...) satırını ilgili bölüme ekle.
 */
public final class FeatureRegistry {

    /**
     * Registration order sets the order of init onEnable calls, ticking, all() and byCategory().
     */
    private static final Map<String, Feature> FEATURES = new LinkedHashMap<>();
    /**
     * Ids stopped after a runtime error. Cleared only by init or setEnabled(id, true), and never
     * persisted, so they run again after a restart.
     */
    private static final Set<String> RUNTIME_DISABLED = new HashSet<>();

    private FeatureRegistry() {}

    /**
     * Must run after ConfigManager.load(). load() replaces the whole config, which would drop the
     * entries seeded here, and the enabled checks below read config.
     */
    public static void init() {
        FEATURES.clear();
        RUNTIME_DISABLED.clear();
        // Installed first so presets applied after init go through onEnable/onDisable.
        ConfigManager.setEnabledApplier(FeatureRegistry::setEnabled);

        // ── Nature ──
        register(new FastLeafDecay());
        register(new RightClickHarvest());
        register(new ShiftTwerk());
        register(new TimberChopping());
        register(new NoCropTrample());
        register(new AutoSaplingPlant());
        register(new GrassExtraDrops());
        register(new CactusProtection());
        register(new VineControl());
        register(new InfiniteAnvil());

        // ── Inventory ──
        register(new InventorySort());
        register(new AutoToolRefill());
        register(new TrashSlot());
        register(new FastChestTransfer());
        register(new HandheldShulker());
        register(new GraveOnDeath());
        register(new VillagerTradeRefill());
        register(new ItemMerging());
        register(new XpStorage());
        register(new ShulkerPreview());
        register(new HotbarSwap());
        register(new AutoEat());
        register(new ChestSearch());

        // ── Player ──
        register(new FastLadder());
        register(new PortalStomachSkip());
        register(new FastMinecarts());
        register(new FallDamageReduction());
        register(new DaytimeWithoutSleep());
        register(new DespawnTimer());
        register(new AfkNotify());
        register(new HungerBalancer());
        register(new EnderPearlNoDamage());
        register(new FastBlockPlace());
        register(new AutoRespawn());
        register(new DeathCoordinates());

        // ── HUD ──
        register(new ToolBreakWarning());
        register(new LowHealthSound());
        register(new PumpkinBlurRemoval());
        register(new LowFire());
        register(new ClearUnderwater());
        register(new NumericDurability());
        register(new MobHealthHud());
        register(new NoDamageFlash());
        register(new MinimalRainSnow());
        register(new ArmorHud());
        register(new CoordinateHud());
        register(new HourHud());
        register(new CompassHud());
        register(new PingHud());
        register(new SaturationHud());
        register(new BlockHighlight());

        CylelorQoL.LOGGER.info("[CylelorQoL] {} özellik kaydedildi.", FEATURES.size());

        // Runs only after every feature is registered and seeded, in registration order, each
        // under SafeRunner with its id.
        for (Feature f : FEATURES.values()) {
            if (ConfigManager.isEnabled(f.getId())) {
                SafeRunner.run(f.getId(), f::onEnable);
            }
        }
    }

    public static void register(Feature feature) {
        // A duplicate throws and aborts init, and features registered before it stay in the map.
        if (FEATURES.containsKey(feature.getId())) {
            throw new IllegalStateException("Duplicate feature id: " + feature.getId());
        }
        FEATURES.put(feature.getId(), feature);
        // Seeded in memory only; persisted by the next save.
        ConfigManager.ensureFeatureEntry(feature);
    }

    public static Collection<Feature> all() {
        // A read-only view backed by the live map, not a snapshot.
        return Collections.unmodifiableCollection(FEATURES.values());
    }

    /**
     * A new list each call, in registration order; an empty list if nothing matches.
     */
    public static List<Feature> byCategory(FeatureCategory cat) {
        List<Feature> out = new ArrayList<>();
        for (Feature f : FEATURES.values()) {
            if (f.getCategory() == cat) out.add(f);
        }
        return out;
    }

    public static Feature get(String id) {
        return FEATURES.get(id);
    }

    /**
     * Needs both config enabled and no runtime-error flag.
     */
    public static boolean isActive(String id) {
        return !RUNTIME_DISABLED.contains(id) && ConfigManager.isEnabled(id);
    }

    /**
     * An unknown id is ignored and config is untouched. Config is saved and "_enabled" fired
     * before onEnable/onDisable runs, and the lifecycle call runs even if the state is unchanged.
     */
    public static void setEnabled(String id, boolean enabled) {
        Feature f = FEATURES.get(id);
        if (f == null) return;
        ConfigManager.setEnabled(id, enabled);
        if (enabled) {
            // Kullanıcı "yeniden aç" dediğinde önceki runtime-hata bayrağını sıfırla
            RUNTIME_DISABLED.remove(id);
            SafeRunner.run(id, f::onEnable);
        } else {
            SafeRunner.run(id, f::onDisable);
        }
    }

    /**
     * Only stops ticking and active(). Config stays enabled, so the feature comes back after a
     * restart or re-enable.
     */
    public static void disableDueToError(String id) {
        RUNTIME_DISABLED.add(id);
    }

    public static void tickAll(Minecraft mc) {
        for (Feature f : FEATURES.values()) {
            // Checked per feature each tick, so one disabled by an earlier feature's tick is
            // skipped in the same pass.
            if (!isActive(f.getId())) continue;
            SafeRunner.run(f.getId(), () -> f.onClientTick(mc));
        }
    }
}
