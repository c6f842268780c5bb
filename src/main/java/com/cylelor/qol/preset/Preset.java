/*
 * Holds one preset's feature switches and setting values, filled through chainable enable and
 * value calls, and writes them into the live configuration only when apply runs. Both maps keep
 * insertion order, and a repeated key keeps its first position but takes the last value put.
 */
package com.cylelor.qol.preset;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.Feature;
import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.feature.FeatureSetting;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named collection of feature toggles and setting values. */
public final class Preset {
    public final String id;
    public final String translationKey; // e.g. "cukkooqol.preset.casual"
    public final Map<String, Boolean> enabled = new LinkedHashMap<>();
    // settingKey -> value — key: "featureId.settingKey"
    public final Map<String, Object> values = new LinkedHashMap<>();

    public Preset(String id, String translationKey) {
        this.id = id;
        this.translationKey = translationKey;
    }

    public Preset enable(String featureId, boolean v) { enabled.put(featureId, v); return this; }
    public Preset value(String featureId, String key, Object v) { values.put(featureId + "." + key, v); return this; }

    /** Applies the setting values (coerced as needed), then the enabled states. */
    public void apply() {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            // The key is split at the first dot only, so "timber.max_blocks" becomes ["timber",
            // "max_blocks"]. A key with no dot, or an unknown feature id, is skipped.
            String[] parts = e.getKey().split("\\.", 2);
            if (parts.length != 2) continue;
            Feature f = FeatureRegistry.get(parts[0]);
            if (f == null) continue;
            for (FeatureSetting s : f.getSettings()) {
                if (!s.key.equals(parts[1])) continue;
                Object raw = e.getValue();
                Object coerced = raw;
                // Numbers are narrowed to the setting's type: an Integer 2 for a FloatSetting
                // becomes 2.0f. Any other pairing passes through as given, and any exception from
                // setSetting is ignored.
                if (s instanceof FeatureSetting.IntSetting && raw instanceof Number n) coerced = n.intValue();
                else if (s instanceof FeatureSetting.FloatSetting && raw instanceof Number n) coerced = n.floatValue();
                else if (s instanceof FeatureSetting.BoolSetting && raw instanceof Boolean) coerced = raw;
                try { ConfigManager.setSetting(s, coerced); } catch (Exception ex) { /* skip bad values */ }
                // Only the first setting with a matching key is written.
                break;
            }
        }
        for (Map.Entry<String, Boolean> e : enabled.entrySet()) {
            FeatureRegistry.setEnabled(e.getKey(), e.getValue());
        }
    }
}
