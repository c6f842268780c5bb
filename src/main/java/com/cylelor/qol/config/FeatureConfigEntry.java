package com.cylelor.qol.config;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/** Tek bir feature için config verisi. */
public class FeatureConfigEntry {
    /**
     * Entries start enabled, so a newly seeded feature is on by default.
     */
    public boolean enabled = true;
    public Map<String, JsonElement> settings = new HashMap<>();
}
