package com.cylelor.qol.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModConfig {
    public int version = 1;
    /**
     * Insertion order makes a freshly written file list features in registration order.
     */
    public Map<String, FeatureConfigEntry> features = new LinkedHashMap<>();
}
