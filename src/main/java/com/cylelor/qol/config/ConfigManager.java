package com.cylelor.qol.config;

import com.cylelor.qol.CylelorQoL;
import com.cylelor.qol.feature.Feature;
import com.cylelor.qol.feature.FeatureSetting;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Config disk yöneticisi.
 * - Kullanıcı preset'leri: cukkooqol_user_presets.json dosyasında saklanır
 */
public final class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("cukkooqol.json");
    private static final Path USER_PRESETS_PATH = FabricLoader.getInstance().getConfigDir().resolve("cukkooqol_user_presets.json");

    /**
     * load() replaces this object outright, so a reference held from before a load goes stale.
     */
    private static ModConfig config = new ModConfig();
    private static Map<String, ModConfig> userPresets = new LinkedHashMap<>();
    /** load() found no file: the defaults seeded after it are written as they come. */
    private static boolean newFile;

    /**
     * Listeners get (featureId, key). The key is a setting key, "_enabled" or "_preset_applied".
     */
    private static final List<BiConsumer<String, String>> CHANGE_LISTENERS = new ArrayList<>();

    public static void addChangeListener(BiConsumer<String, String> listener) {
        CHANGE_LISTENERS.add(listener);
    }

    private ConfigManager() {}

    /**
     * A missing file is written with defaults. A read or parse failure falls back to defaults
     * without rewriting, so the bad file stays on disk until the next save. Presets load
     * separately, so one failing does not block the other.
     */
    public static void load() {
        // Ana config
        newFile = !Files.exists(CONFIG_PATH);
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                ModConfig loaded = GSON.fromJson(json, ModConfig.class);
                // Gson returns null for a blank file, and then the current in-memory config is
                // kept.
                if (loaded != null) {
                    config = loaded;
                    // A stored "features": null would otherwise make every later lookup throw.
                    if (config.features == null) config.features = new LinkedHashMap<>();
                }
                CylelorQoL.LOGGER.info("[CylelorQoL] Config yüklendi ({} feature) → {}", config.features.size(), CONFIG_PATH);
            } else {
                save();
                CylelorQoL.LOGGER.info("[CylelorQoL] Yeni config oluşturuldu → {}", CONFIG_PATH);
            }
        } catch (Exception e) {
            CylelorQoL.LOGGER.error("[CylelorQoL] Config yüklenemedi, varsayılan kullanılıyor", e);
            config = new ModConfig();
        }

        // Kullanıcı preset'leri
        try {
            if (Files.exists(USER_PRESETS_PATH)) {
                String json = Files.readString(USER_PRESETS_PATH);
                Type type = new TypeToken<LinkedHashMap<String, ModConfig>>(){}.getType();
                Map<String, ModConfig> loaded = GSON.fromJson(json, type);
                if (loaded != null) {
                    userPresets = loaded;
                    CylelorQoL.LOGGER.info("[CylelorQoL] {} kullanıcı preset'i yüklendi.", userPresets.size());
                }
            }
        } catch (Exception e) {
            CylelorQoL.LOGGER.error("[CylelorQoL] Kullanıcı preset'leri yüklenemedi", e);
            userPresets = new LinkedHashMap<>();
        }
    }

    /**
     * Failures are only logged. Every call rewrites the whole file, so each setting change costs a
     * full write.
     */
    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(config),
                StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
        } catch (IOException e) {
            CylelorQoL.LOGGER.error("[CylelorQoL] Config kaydedilemedi", e);
        }
    }

    private static void saveUserPresets() {
        try {
            Files.createDirectories(USER_PRESETS_PATH.getParent());
            Files.writeString(USER_PRESETS_PATH, GSON.toJson(userPresets),
                StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
        } catch (IOException e) {
            CylelorQoL.LOGGER.error("[CylelorQoL] Kullanıcı preset'leri kaydedilemedi", e);
        }
    }

    /**
     * Adds only what is missing: a new entry, which starts enabled, and default values for absent
     * keys. Stored values are never overwritten and stale keys are never removed. Nothing is saved
     * here unless load() found no file; otherwise the next save() persists it.
     */
    public static void ensureFeatureEntry(Feature feature) {
        FeatureConfigEntry entry = config.features.get(feature.getId());
        if (entry == null) {
            entry = new FeatureConfigEntry();
            config.features.put(feature.getId(), entry);
        }
        for (FeatureSetting<?> s : feature.getSettings()) {
            if (!entry.settings.containsKey(s.key)) {
                entry.settings.put(s.key, toJsonRaw(s));
            }
        }
        if (newFile) save();
    }

    /**
     * The raw type lets a wildcard setting take its own default without a capture cast.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static JsonElement toJsonRaw(FeatureSetting s) {
        return s.toJson(s.defaultValue);
    }

    /**
     * An unknown id reads as disabled.
     */
    public static boolean isEnabled(String id) {
        FeatureConfigEntry e = config.features.get(id);
        return e != null && e.enabled;
    }

    public static void setEnabled(String id, boolean enabled) {
        FeatureConfigEntry e = config.features.computeIfAbsent(id, k -> new FeatureConfigEntry());
        e.enabled = enabled;
        save();
        fireChange(id, "_enabled");
    }

    /**
     * Falls back to the default when the entry or key is missing or parsing throws. Values are
     * returned as stored, with no min/max clamping.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T getSetting(FeatureSetting<T> setting) {
        FeatureConfigEntry e = config.features.get(setting.featureId);
        if (e == null) return setting.defaultValue;
        JsonElement el = e.settings.get(setting.key);
        if (el == null) return setting.defaultValue;
        try {
            return setting.fromJson(el);
        } catch (Exception ex) {
            CylelorQoL.LOGGER.warn("[CylelorQoL] {}/{} parse hatası, default değere düşülüyor: {}", setting.featureId, setting.key, ex.getMessage());
            return setting.defaultValue;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void setSetting(FeatureSetting<T> setting, T value) {
        // An unknown feature id gets a fresh entry, which starts enabled.
        FeatureConfigEntry e = config.features.computeIfAbsent(setting.featureId, k -> new FeatureConfigEntry());
        e.settings.put(setting.key, setting.toJson(value));
        save();
        CylelorQoL.LOGGER.debug("[CylelorQoL] {}/{} = {}", setting.featureId, setting.key, value);
        fireChange(setting.featureId, setting.key);
    }

    /**
     * Exceptions are swallowed so one listener cannot stop the others or the caller.
     */
    private static void fireChange(String featureId, String key) {
        for (BiConsumer<String, String> l : CHANGE_LISTENERS) {
            try { l.accept(featureId, key); } catch (Exception ignored) {}
        }
    }

    // ─── User presets ───────────────────────────────────────────────

    public static List<String> userPresetIds() {
        return new ArrayList<>(userPresets.keySet());
    }

    public static void saveAsUserPreset(String id) {
        if (id == null || id.isBlank()) return;
        // The JSON round trip makes a deep copy, so later edits to the live config leave the
        // preset unchanged.
        ModConfig copy = GSON.fromJson(GSON.toJson(config), ModConfig.class);
        if (copy.features == null) copy.features = new LinkedHashMap<>();
        userPresets.put(id, copy);
        saveUserPresets();
        CylelorQoL.LOGGER.info("[CylelorQoL] Kullanıcı preset'i kaydedildi: '{}'", id);
    }

    /**
     * Returns false for an unknown id or a preset without features. Features absent from the
     * preset are left untouched.
     */
    public static boolean applyUserPreset(String id) {
        ModConfig src = userPresets.get(id);
        if (src == null || src.features == null) return false;

        // 1) Config'ı güncelle (enabled değerlerine dokunmadan)
        for (Map.Entry<String, FeatureConfigEntry> entry : src.features.entrySet()) {
            FeatureConfigEntry dst = config.features.computeIfAbsent(entry.getKey(), k -> new FeatureConfigEntry());
            // Clearing first drops keys the preset lacks, so those read back as defaults.
            dst.settings.clear();
            dst.settings.putAll(entry.getValue().settings);
        }
        save();

        // 2) Her feature enable/disable olayını runtime üzerinden tetikle
        //    (onEnable / onDisable çağrılsın)
        for (Map.Entry<String, FeatureConfigEntry> entry : src.features.entrySet()) {
            String fid = entry.getKey();
            boolean want = entry.getValue().enabled;
            // Through FeatureRegistry.setEnabled each call saves again and fires "_enabled".
            // onEnable/onDisable run even if the state did not change. Ids not registered there
            // are skipped, and their enabled flag is not written.
            if (enabledApplier != null) {
                enabledApplier.accept(fid, want);
            } else {
                // Fallback: sadece config'e yaz (lifecycle tetiklenmez)
                FeatureConfigEntry dst = config.features.get(fid);
                if (dst != null) dst.enabled = want;
            }
        }
        save(); // enable kararlarını da persist et

        CylelorQoL.LOGGER.info("[CylelorQoL] Kullanıcı preset'i uygulandı: '{}'", id);
        // Fired after both saves, so listeners see the final state.
        for (String fid : src.features.keySet()) {
            fireChange(fid, "_preset_applied");
        }
        return true;
    }

    /** Runtime enable/disable uygulayıcı — FeatureRegistry.setEnabled olmalı */
    private static BiConsumer<String, Boolean> enabledApplier = null;

    /**
     * FeatureRegistry.init installs this. Before that, presets only write enabled flags and run no
     * lifecycle.
     */
    public static void setEnabledApplier(BiConsumer<String, Boolean> applier) {
        enabledApplier = applier;
    }

    /**
     * An unknown id returns false and writes nothing.
     */
    public static boolean deleteUserPreset(String id) {
        if (userPresets.remove(id) != null) {
            saveUserPresets();
            return true;
        }
        return false;
    }
}
