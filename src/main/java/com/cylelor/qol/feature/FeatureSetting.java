package com.cylelor.qol.feature;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * Type-safe tek bir feature ayarı.
 * Bir feature birden fazla setting tutabilir.
 */
public abstract class FeatureSetting<T> {
    /**
     * Must equal the owning feature's getId(), or reads and writes go to another feature's entry.
     */
    public final String featureId;
    /**
     * Unique within one feature. "_enabled" and "_preset_applied" are already used as change-event
     * keys.
     */
    public final String key;
    public final String translationKey;
    public final T defaultValue;

    protected FeatureSetting(String featureId, String key, String translationKey, T defaultValue) {
        this.featureId = featureId;
        this.key = key;
        this.translationKey = translationKey;
        this.defaultValue = defaultValue;
    }

    /**
     * May throw on JSON of the wrong shape; getSetting catches that and returns the default.
     */
    public abstract T fromJson(JsonElement e);

    public abstract JsonElement toJson(T v);

    public static final class BoolSetting extends FeatureSetting<Boolean> {
        public BoolSetting(String featureId, String key, String translationKey, boolean def) {
            super(featureId, key, translationKey, def);
        }

        @Override
        public Boolean fromJson(JsonElement e) {
            // A null element yields false whatever the default is, unlike Int/Float, which return
            // their default. A stored value that is not a JSON boolean yields the default.
            return e != null && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : defaultValue);
        }

        @Override
        public JsonElement toJson(Boolean v) {
            return new JsonPrimitive(v);
        }
    }

    public static final class IntSetting extends FeatureSetting<Integer> {
        /**
         * Bounds are not enforced by fromJson or setSetting: a stored 500 with max 100 reads back
         * as 500.
         */
        public final int min;
        public final int max;

        public IntSetting(String featureId, String key, String translationKey, int def, int min, int max) {
            super(featureId, key, translationKey, def);
            this.min = min;
            this.max = max;
        }

        @Override
        public Integer fromJson(JsonElement e) {
            // A non-numeric value throws here, and getSetting turns that into the default.
            return e == null ? defaultValue : e.getAsInt();
        }

        @Override
        public JsonElement toJson(Integer v) {
            return new JsonPrimitive(v);
        }
    }

    public static final class FloatSetting extends FeatureSetting<Float> {
        public final float min;
        public final float max;

        public FloatSetting(String featureId, String key, String translationKey, float def, float min, float max) {
            super(featureId, key, translationKey, def);
            this.min = min;
            this.max = max;
        }

        @Override
        public Float fromJson(JsonElement e) {
            return e == null ? defaultValue : e.getAsFloat();
        }

        @Override
        public JsonElement toJson(Float v) {
            return new JsonPrimitive(v);
        }
    }
}
