/*
 * Builds one control per setting of a feature and writes every change straight to ConfigManager.
 * Boolean settings get a ToggleButton with a label, and int and float settings get a slider whose
 * 0..1 position maps linearly onto min..max. Rows stack downward from y 60 in the order
 * getSettings returns them. The reset button writes each default back and calls rebuildWidgets so
 * the controls read the stored values again.
 */
package com.cylelor.qol.gui;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.Feature;
import com.cylelor.qol.feature.FeatureSetting;
import com.cylelor.qol.gui.widget.ToggleButton;

import java.util.function.DoubleFunction;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Per-feature settings screen. Auto-generates a widget per {@link FeatureSetting}
 * declared on the feature. Supports Boolean, Int, and Float settings out of the box.
 * Adding new types requires extending `addSettingWidget`.
 */
public class QoLSubSettingsScreen extends Screen {

	private final Screen parent;
	private final Feature feature;

	public QoLSubSettingsScreen(Screen parent, Feature feature) {
		// The screen title is the feature's translated name.
		super(Component.translatable(feature.getTranslationKey()));
		this.parent = parent;
		this.feature = feature;
	}

	@Override
	protected void init() {
		int centerX = width / 2;
		int y = 60;
		int rowW = 220;
		int rowH = 20;
		int gap = 6;

		for (FeatureSetting<?> setting : feature.getSettings()) {
			addSettingWidget(setting, centerX - rowW / 2, y, rowW, rowH);
			y += rowH + gap;
		}

		// Back button
		addRenderableWidget(Button.builder(Component.translatable("cukkooqol.menu.back"), btn -> onClose())
				.bounds(centerX - 122, height - 28, 120, 20).build());

		// Reset all button
		if (!feature.getSettings().isEmpty()) {
			// Offered only when there is something to reset.
			addRenderableWidget(Button.builder(Component.translatable("cukkooqol.menu.reset"), btn -> resetAllToDefaults())
					.bounds(centerX + 2, height - 28, 120, 20).build());
		}
	}

	/**
	 * The cast drops the wildcard so defaultValue can be passed to setSetting; each setting
	 * receives its own default.
	 */
	@SuppressWarnings("unchecked")
	private void resetAllToDefaults() {
		for (FeatureSetting<?> s : feature.getSettings()) {
			FeatureSetting<Object> raw = (FeatureSetting<Object>) s;
			ConfigManager.setSetting(raw, raw.defaultValue);
		}
		// Needed because each slider keeps its own position, which would otherwise still show the
		// old value.
		rebuildWidgets();
	}

	private void addSettingWidget(FeatureSetting<?> setting, int x, int y, int w, int h) {
		if (setting instanceof FeatureSetting.BoolSetting bs) {
			// The toggle takes the rightmost 60 px, and the label's w - 64 width leaves a 4 px gap
			// before it.
			ToggleButton btn = new ToggleButton(x + w - 60, y, 60, h,
					() -> ConfigManager.getSetting(bs),
					v -> ConfigManager.setSetting(bs, v));
			addRenderableWidget(btn);
			// Add a label (a pseudo "row" of text) so the setting name is visible
			var lbl = new StringWidget(
					x, y, w - 64, h,
					Component.translatable(bs.translationKey),
					Minecraft.getInstance().font);
			addRenderableWidget(lbl);
		} else if (setting instanceof FeatureSetting.IntSetting is) {
			// The int mapping truncates. Example: min 0, max 10, norm 0.55 gives 5.5, which stores
			// 5.
			addNumericSlider(is, ConfigManager.getSetting(is), is.min, is.max,
					v -> String.valueOf(v.intValue()),
					norm -> {
						int v = (int) (is.min + norm * (is.max - is.min));
						ConfigManager.setSetting(is, v);
						return (double) v;
					},
					x + w - 160, y, 160, h);
		} else if (setting instanceof FeatureSetting.FloatSetting fs) {
			// Floats are stored unrounded and shown with two decimals, so 0.3333 displays as 0.33.
			addNumericSlider(fs, ConfigManager.getSetting(fs), fs.min, fs.max,
					v -> String.format("%.2f", v),
					norm -> {
						float v = (float) (fs.min + norm * (fs.max - fs.min));
						ConfigManager.setSetting(fs, v);
						return (double) v;
					},
					x + w - 160, y, 160, h);
		}
		// Other setting types get no widget.
	}

	private void addNumericSlider(
			FeatureSetting<?> setting,
			Number current,
			Number min,
			Number max,
			Function<Number, String> formatter,
			DoubleFunction<Double> applyFromNorm,
			int x, int y, int w, int h) {
		String label = Component.translatable(setting.translationKey).getString();
		// The starting position is clamped to 0..1, so a stored value outside min..max puts the
		// slider at an end without changing the stored value.
		double cur = norm(current.doubleValue(), min.doubleValue(), max.doubleValue());
		var slider = new AbstractSliderButton(x, y, w, h,
				Component.literal(label + ": " + formatter.apply(current)), cur) {
			// The label is recomputed from the slider position rather than from the stored value;
			// the int formatter truncates the same way the int apply does.
			@Override
			protected void updateMessage() {
				double v = min.doubleValue() + value * (max.doubleValue() - min.doubleValue());
				setMessage(Component.literal(label + ": " + formatter.apply(v)));
			}

			// Writes through the per-type lambda on each change; its returned value is not used.
			@Override
			protected void applyValue() {
				applyFromNorm.apply(value);
			}
		};
		addRenderableWidget(slider);
	}

	private static double norm(double v, double min, double max) {
		// A zero or inverted range returns 0, which avoids dividing by zero. Example: v 5 in 0..20
		// gives 0.25, and v 30 is clamped to 1.
		if (max <= min) return 0;
		return Math.max(0, Math.min(1, (v - min) / (max - min)));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float delta) {
		extractMenuBackground(ctx);
		super.extractRenderState(ctx, mouseX, mouseY, delta);
		ctx.centeredText(font, Component.translatable(feature.getTranslationKey()),
				width / 2, 16, 0xFFFFFFFF);
		// Shown instead of any rows when the feature declares no settings.
		if (feature.getSettings().isEmpty()) {
			ctx.centeredText(font, Component.translatable("cukkooqol.menu.no_settings"),
					width / 2, height / 2, 0xFFAAAAAA);
		}
	}

	@Override
	public void onClose() {
		if (minecraft != null) minecraft.setScreen(parent);
	}
}
