/*
 * Lists and manages presets. Each built-in preset from Presets.ALL applies itself and closes the
 * screen. A user preset from ConfigManager closes the screen only when applyUserPreset returns
 * true. The delete and save buttons change ConfigManager and then call rebuildWidgets, so init
 * lays out every row again from current data. Rows stack downward from a running y, so the save
 * row moves as presets are added or removed.
 */
package com.cylelor.qol.gui;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.preset.Preset;
import com.cylelor.qol.preset.Presets;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Preset screen: the built-in presets, the user presets (apply or delete),
 * and a row to save the current configuration as a new user preset
 * (see {@link com.cylelor.qol.config.ConfigManager#applyUserPreset(String)}).
 */
public class QoLPresetScreen extends Screen {

	private final Screen parent;
	private EditBox saveNameBox;

	public QoLPresetScreen(Screen parent) {
		super(Component.translatable("cukkooqol.menu.presets"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		int centerX = width / 2;
		// Running vertical cursor, advanced by h + gap after each row.
		int y = 50;
		int w = 240;
		int h = 20;
		int gap = 4;

		for (Preset p : Presets.ALL.values()) {
			addRenderableWidget(Button.builder(Component.translatable(p.translationKey), btn -> {
						p.apply();
						notify("cukkooqol.preset.applied", Component.translatable(p.translationKey));
						onClose();
					}).bounds(centerX - w / 2, y, w, h).build());
			y += h + gap;
		}

		// --- User presets ---
		y += 12;
		for (String id : ConfigManager.userPresetIds()) {
			int rowY = y;
			// The section-sign colour codes tint the user preset name aqua and the delete cross
			// red.
			addRenderableWidget(Button.builder(Component.literal("\u00a7b" + id), btn -> {
				// When applyUserPreset returns false, the screen stays open and no message is
				// sent.
				if (ConfigManager.applyUserPreset(id)) {
					notify("cukkooqol.preset.applied", Component.literal(id));
					onClose();
				}
			}).bounds(centerX - w / 2, rowY, w - 24, h).build());
			// The delete button fills the last 22 px of the 240 px row, and the apply button's w -
			// 24 width leaves a 2 px gap before it.
			addRenderableWidget(Button.builder(Component.literal("\u00a7c\u2715"), btn -> {
				ConfigManager.deleteUserPreset(id);
				rebuildWidgets();
			}).bounds(centerX - w / 2 + w - 22, rowY, 22, h).build());
			y += h + gap;
		}

		// --- Save new preset row ---
		y += 16;
		// The name box takes w - 70 px, leaving 4 px before the 66 px save button.
		saveNameBox = new EditBox(font, centerX - w / 2, y, w - 70, h,
				Component.translatable("cukkooqol.preset.name_hint"));
		saveNameBox.setHint(Component.translatable("cukkooqol.preset.name_hint"));
		saveNameBox.setMaxLength(32);
		addRenderableWidget(saveNameBox);
		addRenderableWidget(Button.builder(Component.translatable("cukkooqol.preset.save"), btn -> {
			String name = saveNameBox.getValue().trim();
			// Blank or whitespace-only names are ignored.
			if (name.isEmpty()) return;
			ConfigManager.saveAsUserPreset(name);
			saveNameBox.setValue("");
			// Rebuilding adds the new preset's row and moves the save row down by one row.
			rebuildWidgets();
		}).bounds(centerX - w / 2 + w - 66, y, 66, h).build());

		// Back
		addRenderableWidget(Button.builder(Component.translatable("cukkooqol.menu.back"), btn -> onClose())
				.bounds(centerX - 60, height - 28, 120, 20).build());
	}

	private void notify(String key, Component arg) {
		// Messages go to the player's chat, so nothing is sent while no player exists.
		if (minecraft != null && minecraft.player != null) {
			minecraft.player.sendSystemMessage(Component.translatable(key, arg));
		}
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float delta) {
		extractMenuBackground(ctx);
		super.extractRenderState(ctx, mouseX, mouseY, delta);
		// The title and the warning sit at y 16 and 32, above the first preset row at y 50.
		ctx.centeredText(font, Component.translatable("cukkooqol.menu.presets"), width / 2, 16, 0xFFFFFFFF);
		ctx.centeredText(font, Component.translatable("cukkooqol.preset.warning"), width / 2, 32, 0xFFFFA040);
	}

	@Override
	public void onClose() {
		if (minecraft != null) minecraft.setScreen(parent);
	}
}
