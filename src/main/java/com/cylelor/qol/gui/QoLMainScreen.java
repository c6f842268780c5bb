/*
 * Builds the main options screen. init creates the category tabs, the Done button, a search box
 * and a Presets button, then fills the entry list from FeatureRegistry filtered by the active
 * category and the search text. Changing the tab or the search text rebuilds the entries from
 * scratch and resets scroll to 0. Each frame, every entry is repositioned from the scroll offset
 * and drawn inside a scissor over the list area. Clicks inside that area go to the entries in
 * order before normal widget handling. activeCategory and searchText are fields, so they persist
 * when init runs again, for example on returning from the presets screen.
 */
package com.cylelor.qol.gui;

import com.cylelor.qol.feature.Feature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Main menu: category tabs across the top, search box, scrollable feature list,
 * and a bottom bar with a "Presets" shortcut + "Done".
 */
public class QoLMainScreen extends Screen {

	/**
	 * The screen restored by onClose.
	 */
	private final Screen parent;
	private FeatureCategory activeCategory = FeatureCategory.NATURE;
	private final List<QoLFeatureEntry> entries = new ArrayList<>();
	private int listX, listY, listW, listH;
	/**
	 * Pixel offset of the list contents, clamped to 0..maxScroll in mouseScrolled.
	 */
	private int scroll = 0;

	private EditBox searchBox;
	private String searchText = "";

	public QoLMainScreen(Screen parent) {
		super(Component.translatable("cukkooqol.menu.title"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		FeatureCategory[] cats = FeatureCategory.values();
		int tabW = 120;
		int tabGap = 4;
		// With 4 categories: 4 * 120 + 3 * 4 = 492 px, centred by startX.
		int totalW = cats.length * tabW + (cats.length - 1) * tabGap;
		// If the window is narrower than totalW, startX goes negative and the outer tabs extend
		// past the screen edges.
		int startX = (width - totalW) / 2;
		int tabY = 28;
		for (int i = 0; i < cats.length; i++) {
			FeatureCategory cat = cats[i];
			int x = startX + i * (tabW + tabGap);
			// Each lambda captures its own cat, so every tab selects the category it was built
			// for.
			addRenderableWidget(Button.builder(Component.translatable(cat.getTranslationKey()), btn -> {
				activeCategory = cat;
				rebuildList();
				// Reset after the rebuild because the new list may be shorter than the old scroll
				// position allows.
				scroll = 0;
			}).bounds(x, tabY, tabW, 20).build());
		}

		// Done button
		addRenderableWidget(Button.builder(Component.translatable("cukkooqol.menu.done"), btn -> onClose())
				.bounds(width / 2 - 60, height - 28, 120, 20).build());

		// List area
		listX = width / 2 - 180;
		// Leaves 80 px above the list for the tabs and the search box, and 60 px below it for the
		// bottom buttons.
		listY = 80;
		listW = 360;
		listH = height - 80 - 60;

		// Search box
		searchBox = new EditBox(font, listX, 56, listW, 18, Component.translatable("cukkooqol.menu.search"));
		searchBox.setHint(Component.translatable("cukkooqol.menu.search"));
		searchBox.setMaxLength(64);
		// Restores the previous query before the responder is attached, so no rebuild fires here;
		// the rebuildList call at the end of init covers it.
		searchBox.setValue(searchText);
		searchBox.setResponder(s -> {
			// Null is normalised to an empty string so rebuildList can trim it.
			searchText = s == null ? "" : s;
			rebuildList();
			scroll = 0;
		});
		addRenderableWidget(searchBox);

		// Presets button (bottom left)
		addRenderableWidget(Button.builder(Component.translatable("cukkooqol.menu.presets"), btn -> {
			// Passes this screen as the parent, so closing the presets screen comes back here and
			// init runs again.
			if (minecraft != null) minecraft.setScreen(new QoLPresetScreen(this));
		}).bounds(width / 2 - 184, height - 28, 120, 20).build());

		rebuildList();
	}

	private void rebuildList() {
		entries.clear();
		// An empty query keeps every feature in the category. Otherwise a feature stays if the
		// lower-cased query is a substring of its id or of its translated name.
		String q = searchText.trim().toLowerCase();
		for (Feature f : FeatureRegistry.byCategory(activeCategory)) {
			if (!q.isEmpty()) {
				String name = Component.translatable(f.getTranslationKey()).getString().toLowerCase();
				if (!f.getId().toLowerCase().contains(q) && !name.contains(q)) continue;
			}
			entries.add(new QoLFeatureEntry(this, f));
		}
	}

	/**
	 * Rows are drawn after the super call, so they appear over the background and the widgets.
	 */
	@Override
	public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float delta) {
		extractMenuBackground(ctx);
		super.extractRenderState(ctx, mouseX, mouseY, delta);

		ctx.centeredText(font, Component.translatable("cukkooqol.title"), width / 2, 10, 0xFFFFFFFF);

		// List background
		ctx.fill(listX, listY, listX + listW, listY + listH, 0x66000000);
		ctx.outline(listX, listY, listW, listH, 0xFF444444);

		// Scissor list area
		ctx.enableScissor(listX, listY, listX + listW, listY + listH);
		// Rows step 26 px apart (HEIGHT + 2), starting 4 px below the list top and shifted up by
		// scroll.
		int rowY = listY + 4 - scroll;
		for (QoLFeatureEntry entry : entries) {
			// Every entry is repositioned, even when hidden, so click tests always use the current
			// scroll.
			entry.setBounds(listX + 4, rowY, listW - 8);
			// Culls rows lying wholly above or below the list; the scissor clips rows that are
			// partly visible.
			if (rowY + QoLFeatureEntry.HEIGHT >= listY && rowY <= listY + listH) {
				entry.render(ctx, mouseX, mouseY, delta);
			}
			rowY += QoLFeatureEntry.HEIGHT + 2;
		}
		ctx.disableScissor();

		if (entries.isEmpty()) {
			ctx.centeredText(font, Component.translatable("cukkooqol.menu.no_features"),
					width / 2, listY + listH / 2 - 4, 0xFFAAAAAA);
		}
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean handled) {
		double mx = event.x();
		double my = event.y();
		int button = event.button();
		// Forward to feature entries (only those inside the list area)
		if (mx >= listX && mx < listX + listW && my >= listY && my < listY + listH) {
			// Rows scrolled outside the list area can still match a click only within the area
			// checked just above, so hidden rows never receive clicks.
			for (QoLFeatureEntry entry : entries) {
				if (entry.mouseClicked(mx, my, button)) return true;
			}
		}
		return super.mouseClicked(event, handled);
	}

	@Override
	public boolean mouseScrolled(double mx, double my, double horiz, double vert) {
		// Example: 10 entries give 260 px; with listH 160, maxScroll = 260 - 160 + 8 = 108. One
		// wheel notch moves 16 px, and the handler returns true wherever the pointer is.
		int totalH = entries.size() * (QoLFeatureEntry.HEIGHT + 2);
		int maxScroll = Math.max(0, totalH - listH + 8);
		scroll = Math.max(0, Math.min(maxScroll, scroll - (int) (vert * 16)));
		return true;
	}

	@Override
	public void onClose() {
		if (minecraft != null) minecraft.setScreen(parent);
	}
}
