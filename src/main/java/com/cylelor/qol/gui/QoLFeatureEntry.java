/*
 * Lays out, draws and handles clicks for one feature row, and holds no feature state of its own.
 * The owning screen calls setBounds before each render, which places the toggle at the right edge
 * and the gear box to its left. render and mouseClicked then hit-test against those stored
 * coordinates. The toggle reads and writes the feature's enabled state through FeatureRegistry,
 * and a click on the gear or on the row body opens QoLSubSettingsScreen only when the feature
 * declares settings.
 */
package com.cylelor.qol.gui;

import com.cylelor.qol.feature.Feature;
import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.gui.widget.IconWidget;
import com.cylelor.qol.gui.widget.ToggleButton;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * A single row inside the main feature list: icon + name + description tooltip + toggle +
 * gear button (only for features that define settings).
 */
public class QoLFeatureEntry {

	/**
	 * Public because the main screen stacks rows with it (plus 2 px spacing) and derives its
	 * scroll range from it.
	 */
	public static final int HEIGHT = 24;
	private static final int ICON_SIZE = 16;
	private static final int TOGGLE_W = 48;
	private static final int TOGGLE_H = 18;
	private static final int GEAR_W = 18;
	private static final int GEAR_H = 18;

	public final Feature feature;
	private final QoLMainScreen parent;
	private final ToggleButton toggle;
	private int x, y, width;
	private int gearX, gearY;

	public QoLFeatureEntry(QoLMainScreen parent, Feature feature) {
		this.parent = parent;
		this.feature = feature;
		// Built at the origin: its real position arrives only through setBounds, so hit tests
		// before the first layout use 0,0.
		this.toggle = new ToggleButton(
				0, 0, TOGGLE_W, TOGGLE_H,
				() -> FeatureRegistry.isActive(feature.getId()),
				v -> FeatureRegistry.setEnabled(feature.getId(), v));
	}

	public void setBounds(int x, int y, int width) {
		this.x = x;
		this.y = y;
		this.width = width;
		// toggle sits at the far right, gear button just to its left
		int toggleX = x + width - TOGGLE_W - 4;
		// Example: x=100, width=352 puts the toggle at 400..448 and the gear at 378..396, and (24
		// - 18) / 2 = 3 centres both vertically.
		int toggleY = y + (HEIGHT - TOGGLE_H) / 2;
		toggle.setX(toggleX);
		toggle.setY(toggleY);
		// gearX is computed even without settings, because it also marks the right end of the
		// row's hover and click area.
		gearX = toggleX - GEAR_W - 4;
		gearY = y + (HEIGHT - GEAR_H) / 2;
	}

	public ToggleButton getToggle() {
		return toggle;
	}

	private boolean hasSettings() {
		return !feature.getSettings().isEmpty();
	}

	public void render(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float delta) {
		// Stopping at gearX keeps the highlight and the tooltip off the gear, the toggle and the
		// gap between them.
		boolean rowHover = mouseX >= x && mouseX < gearX && mouseY >= y && mouseY < y + HEIGHT;
		if (rowHover) ctx.fill(x, y, x + width, y + HEIGHT, 0x22FFFFFF);

		int iconX = x + 4;
		int iconY = y + (HEIGHT - ICON_SIZE) / 2;
		IconWidget.draw(ctx, feature.getIcon(), iconX, iconY, ICON_SIZE);

		Font font = Minecraft.getInstance().font;
		Component name = Component.translatable(feature.getTranslationKey());
		ctx.text(font, name, iconX + ICON_SIZE + 8, y + 8, 0xFFFFFFFF, true);

		// Description as hover tooltip; skipped when the key has no translation
		if (rowHover) {
			// A translatable component whose key has no translation renders the key itself, so
			// comparing the two strings detects a missing description.
			Component descKey = Component.translatable(feature.getDescriptionKey());
			String descStr = descKey.getString();
			if (!descStr.equals(feature.getDescriptionKey())) {
				ctx.setTooltipForNextFrame(font, descKey, mouseX, mouseY);
			}
		}

		if (hasSettings()) {
			boolean gearHover = mouseX >= gearX && mouseX < gearX + GEAR_W
					&& mouseY >= gearY && mouseY < gearY + GEAR_H;
			int bg = gearHover ? 0xFF4A4A4A : 0xFF2A2A2A;
			ctx.fill(gearX, gearY, gearX + GEAR_W, gearY + GEAR_H, bg);
			ctx.outline(gearX, gearY, GEAR_W, GEAR_H, gearHover ? 0xFFCCCCCC : 0xFF555555);
			Component gear = Component.literal("\u2699");
			int gw = font.width(gear);
			// The glyph is centred horizontally from its measured width, and the fixed 5 px offset
			// places it vertically inside the 18 px box.
			ctx.text(font, gear, gearX + (GEAR_W - gw) / 2, gearY + 5, 0xFFFFFFFF, true);
		}
		// Drawn last so the toggle sits on top of the hover fill.
		toggle.extractRenderState(ctx, mouseX, mouseY, delta);
	}

	/** Returns true if the click was handled by the toggle, the gear button or the row. */
	public boolean mouseClicked(double mx, double my, int button) {
		// The toggle check ignores which mouse button was used, so any button flips it; onPress is
		// given null.
		if (mx >= toggle.getX() && mx < toggle.getX() + toggle.getWidth()
				&& my >= toggle.getY() && my < toggle.getY() + toggle.getHeight()) {
			toggle.onPress(null);
			return true;
		}
		// Only the left button opens settings, and only when the feature has any.
		if (hasSettings()
				&& mx >= gearX && mx < gearX + GEAR_W
				&& my >= gearY && my < gearY + GEAR_H
				&& button == 0) {
			Minecraft.getInstance().setScreen(new QoLSubSettingsScreen(parent, feature));
			return true;
		}
		// Clicking the row body left of the gear opens the same settings screen as the gear
		// itself.
		if (mx >= x && mx < gearX && my >= y && my < y + HEIGHT
				&& button == 0
				&& hasSettings()) {
			Minecraft.getInstance().setScreen(new QoLSubSettingsScreen(parent, feature));
			return true;
		}
		// Returning false lets the main screen offer the click to the next row and then to its own
		// widgets.
		return false;
	}
}
