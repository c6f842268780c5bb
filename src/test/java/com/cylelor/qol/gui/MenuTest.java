/*
 * Drives the mod's menu as a player would: keys, clicks, typed characters and scrolling are queued
 * on the window and handled on the next client tick. Screen contents come from mc.gui.drawn after
 * a rendered frame. Effects are read from mc.screen, FeatureRegistry, ConfigManager, the chat log
 * and the saved cukkooqol.json. Every click position is an offset from the scaled centre cx and
 * height h, and row and tab turn list and tab indices into coordinates.
 */
package com.cylelor.qol.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.cylelor.qol.TestGame;
import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.Feature;
import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.feature.hud.ToolBreakWarning;
import com.cylelor.qol.feature.hud.MobHealthHud;
import com.cylelor.qol.feature.nature.TimberChopping;
import com.cylelor.qol.feature.player.FallDamageReduction;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The menu as a player uses it: K, /cqol menu or ModMenu opens it; clicks, typing and the wheel drive it. */
class MenuTest {
    private Minecraft mc;
    /**
     * cx is half the GUI-scaled width and h the full scaled height; buttons sit at fixed offsets
     * from them, Done at (cx, h - 18).
     */
    private int cx, h;

    @BeforeEach
    void start() {
        mc = TestGame.newWorld();
        cx = mc.getWindow().getGuiScaledWidth() / 2;
        h = mc.getWindow().getGuiScaledHeight();
    }

    private void key(int key) {
        mc.getWindow().pressKey(key, 0);
        // The key is released only after the tick has handled the press, so the press is seen
        // while the key is still down and the release waits in the queue for the next tick.
        mc.tick();
        mc.getWindow().releaseKey(key);
    }

    /** Looks at the screen (a frame lays the list out), then clicks at x, y. */
    private void click(int x, int y) {
        mc.renderFrame();
        mc.getWindow().click(x, y, 0);
        // The click is only queued on the window; this tick delivers it to the screen.
        mc.tick();
    }

    private void type(String s) {
        // All characters are queued first, and a single tick delivers them in order.
        for (char c : s.toCharArray()) mc.getWindow().typeChar(c);
        mc.tick();
    }

    private List<String> drawn() {
        mc.renderFrame();
        return mc.gui.drawn.stream().map(d -> d.what()).toList();
    }

    /** The feature names the list shows, top to bottom. */
    private List<String> rows() {
        mc.renderFrame();
        // Feature names are drawn at x cx - 148, the list's left edge, which keeps tab labels,
        // buttons and descriptions out of the result.
        return mc.gui.drawn.stream().filter(d -> d.x() == cx - 148).map(d -> d.what()).toList();
    }

    private static int row(int i) {
        // Rows begin at y 96 and are 26 apart: row(0) is 96 and row(3) is 174.
        return 96 + 26 * i;
    }

    private int tab(int i) {
        // The centred 492-wide tab bar starts at (2 cx - 492) / 2; tabs are 124 apart and +60
        // lands inside one. With cx 256 the edge is 10, tab(1) is 194 and tab(3) is 442.
        return (2 * cx - 492) / 2 + 124 * i + 60;
    }

    private static boolean saved(String id) throws Exception {
        String json = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("cukkooqol.json"));
        // An id with no entry in the file ends in an exception rather than false.
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("features").getAsJsonObject(id).get("enabled").getAsBoolean();
    }

    @Test
    void opensFromKeyCommandAndModMenu() {
        key(GLFW.GLFW_KEY_K);
        assertInstanceOf(QoLMainScreen.class, mc.screen);
        click(cx, h - 18); // Done: back to no screen
        assertNull(mc.screen);

        mc.sendChat("/cqol menu");
        mc.tick();
        assertInstanceOf(QoLMainScreen.class, mc.screen);
        key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(mc.screen);

        // Any other screen serves as the parent, to check that closing the menu returns to it.
        Screen mods = new Screen(Component.literal("Mods")) {};
        mc.setScreen(mods);
        key(GLFW.GLFW_KEY_K);
        assertInstanceOf(QoLMainScreen.class, mc.screen);
        click(cx, h - 18);
        assertSame(mods, mc.screen);

        // The first modmenu entrypoint builds the menu with mods as its parent, so Done must lead
        // back there.
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        mc.setScreen(api.getModConfigScreenFactory().create(mods));
        assertInstanceOf(QoLMainScreen.class, mc.screen);
        click(cx, h - 18);
        assertSame(mods, mc.screen);
    }

    @Test
    void mainMenuTabsSearchToggleHoverWheel() throws Exception {
        key(GLFW.GLFW_KEY_K);
        assertEquals("Fast Leaf Decay", rows().get(0));
        click(tab(3), 38);
        assertEquals("Tool Break Warning", rows().get(0));
        // A negative amount with the pointer over the list scrolls it down.
        mc.getWindow().scroll(cx, 150, -3);
        mc.tick();
        assertEquals("Low Health Sound", rows().get(0));
        click(tab(1), 38);
        assertEquals("Inventory Sort", rows().get(0));

        click(cx - 100, 65); // the search box
        type("_REFILL"); // ids
        assertEquals(List.of("Auto Tool Refill", "Villager Trade Refill"), rows());
        // Seven backspaces erase the seven characters of _REFILL.
        for (int i = 0; i < 7; i++) key(GLFW.GLFW_KEY_BACKSPACE);
        type("auto eat"); // translated name only
        assertEquals(List.of("Auto Eat"), rows());
        type("zz");
        assertEquals(List.of(), rows());
        assertTrue(drawn().contains("No features found"));
        // Removing the two z's restores auto eat and its single match.
        key(GLFW.GLFW_KEY_BACKSPACE);
        key(GLFW.GLFW_KEY_BACKSPACE);
        assertEquals(List.of("Auto Eat"), rows());

        for (int i = 0; i < 2; i++) { // on and off, whichever comes first
            boolean was = FeatureRegistry.isActive("auto_eat");
            // The use key is held before each click, so the check can see whether toggling
            // released it: turning Auto Eat on leaves the key down, turning it off lets it go.
            mc.options.keyUse.setDown(true);
            click(cx + 148, row(0));
            assertEquals(!was, FeatureRegistry.isActive("auto_eat"));
            assertEquals(!was, saved("auto_eat"));
            assertEquals(!was, mc.options.keyUse.isDown()); // onDisable let go of the use key
        }
        // Releases the key whichever state the loop ended in.
        mc.options.keyUse.setDown(false);

        // Only moves the pointer over the name; the next frame draws the feature's description.
        mc.getWindow().moveMouse(cx - 100, row(0));
        assertTrue(drawn().contains(Component.translatable("feature.cukkooqol.auto_eat.desc").getString()));

        click(cx - 124, h - 18);
        assertInstanceOf(QoLPresetScreen.class, mc.screen);
    }

    @Test
    void settingsScreenSlidersToggleResetBack() {
        key(GLFW.GLFW_KEY_K);
        Screen menu = mc.screen;
        click(cx + 111, row(3)); // Timber's gear
        assertInstanceOf(QoLSubSettingsScreen.class, mc.screen);
        // The slider at y 70 runs from cx - 49 to cx + 109. The right end gives the 256 maximum
        // and the left end the 8 minimum. cx + 30 is 79 of 158 pixels in, so it gives 8 + (256 -
        // 8) / 2 = 132.
        click(cx + 109, 70);
        assertEquals(256, ConfigManager.getSetting(TimberChopping.MAX_BLOCKS));
        click(cx - 49, 70);
        assertEquals(8, ConfigManager.getSetting(TimberChopping.MAX_BLOCKS));
        click(cx + 30, 70);
        assertEquals(132, ConfigManager.getSetting(TimberChopping.MAX_BLOCKS));
        assertTrue(drawn().contains("Max logs: 132"));
        click(cx + 62, h - 18); // Reset
        assertEquals(64, ConfigManager.getSetting(TimberChopping.MAX_BLOCKS));
        click(cx - 62, h - 18); // Back
        assertSame(menu, mc.screen);

        click(tab(2), 38);
        click(cx - 100, row(3)); // the row of Fall Damage Reduction
        click(cx + 30, 70);
        assertEquals(0.5f, ConfigManager.getSetting(FallDamageReduction.MULTIPLIER), 1e-6);
        // Escape leaves the settings screen for the menu, as the last check of this test confirms.
        key(GLFW.GLFW_KEY_ESCAPE);

        click(tab(3), 38);
        click(cx - 100, 65);
        type("mob");
        // With the list filtered to mob, row 0 is Mob Health Hud and cx + 111 is its gear.
        click(cx + 111, row(0));
        boolean shown = ConfigManager.getSetting(MobHealthHud.SHOW_NAME);
        click(cx + 80, 96); // show_name's toggle
        assertEquals(!shown, ConfigManager.getSetting(MobHealthHud.SHOW_NAME));
        click(cx - 49, 70);
        assertEquals(30, ConfigManager.getSetting(MobHealthHud.BAR_WIDTH));
        click(cx + 62, h - 18); // Reset
        // Reset restores every setting on the screen, the toggle to true and bar width to 60.
        assertEquals(true, ConfigManager.getSetting(MobHealthHud.SHOW_NAME));
        assertEquals(60, ConfigManager.getSetting(MobHealthHud.BAR_WIDTH));
        assertTrue(drawn().contains("Bar width: 60"));
        key(GLFW.GLFW_KEY_ESCAPE);
        assertSame(menu, mc.screen);
    }

    @Test
    void presetsApplySaveDelete() {
        // Records every feature's state and one setting first, so applying the saved preset can be
        // checked to bring them back.
        Map<String, Boolean> before = new HashMap<>();
        for (Feature f : FeatureRegistry.all()) before.put(f.getId(), FeatureRegistry.isActive(f.getId()));
        int warnAt = ConfigManager.getSetting(ToolBreakWarning.THRESHOLD_PERCENT);
        key(GLFW.GLFW_KEY_K);
        Screen menu = mc.screen;
        click(cx - 124, h - 18);
        int n = ConfigManager.userPresetIds().size();
        // The save row sits below the n user presets, 24 pixels lower for each, so with none saved
        // it is at y 160; cx + 87 on it saves.
        int saveY = 160 + 24 * n;
        click(cx - 50, saveY);
        type("   ");
        click(cx + 87, saveY); // a blank name is ignored
        assertEquals(n, ConfigManager.userPresetIds().size());
        click(cx - 50, saveY);
        type("mine");
        click(cx + 87, saveY);
        // j is the position of mine among the user presets, and its row is drawn at y 144 + 24 j.
        int j = ConfigManager.userPresetIds().indexOf("mine");
        assertTrue(j >= 0);
        assertTrue(drawn().contains("mine"));

        click(cx, 60); // Casual
        assertTrue(mc.chatLog.contains("Preset applied: Casual"));
        // Applying a preset returns to the menu; Casual switches timber on, while Hardcore
        // switches it off and sets the warning threshold to 5.
        assertSame(menu, mc.screen);
        assertTrue(FeatureRegistry.isActive("timber"));
        click(cx - 124, h - 18);
        click(cx, 84); // Hardcore
        assertTrue(mc.chatLog.contains("Preset applied: Hardcore"));
        assertFalse(FeatureRegistry.isActive("timber"));
        assertEquals(5, ConfigManager.getSetting(ToolBreakWarning.THRESHOLD_PERCENT));

        click(cx - 124, h - 18);
        click(cx - 20, 144 + 24 * j); // apply "mine": all back as it was
        assertTrue(mc.chatLog.contains("Preset applied: mine"));
        assertSame(menu, mc.screen);
        for (Feature f : FeatureRegistry.all()) assertEquals(before.get(f.getId()), FeatureRegistry.isActive(f.getId()), f.getId());
        assertEquals(warnAt, ConfigManager.getSetting(ToolBreakWarning.THRESHOLD_PERCENT));

        click(cx - 124, h - 18);
        click(cx + 109, 144 + 24 * j); // its ✕
        assertFalse(ConfigManager.userPresetIds().contains("mine"));
        assertFalse(drawn().contains("mine"));
    }
}
