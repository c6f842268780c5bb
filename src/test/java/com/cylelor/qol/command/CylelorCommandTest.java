/*
 * Drives the /cqol command end to end by sending chat lines and reading back what lands in the
 * chat log. It covers list, toggle, enable and disable, settings, get and set, presets and tab
 * completions. It also checks the config file's load and save rules and how a feature that throws
 * in its tick is stopped. Each test starts from TestGame.newWorld and keeps a copy of
 * cukkooqol.json. That copy is written back and reloaded after the test, so changes made here do
 * not reach later tests.
 */
package com.cylelor.qol.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylelor.qol.TestGame;
import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.feature.hud.MobHealthHud;
import com.cylelor.qol.feature.nature.TimberChopping;
import com.cylelor.qol.feature.player.FallDamageReduction;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Issue 3: the /cqol command typed into chat, its completions, and the config rules under it. */
class CylelorCommandTest {
    /**
     * Both files sit in Fabric's config directory; tests parse them from disk to prove a change
     * was saved, not just held in memory.
     */
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("cukkooqol.json");
    private static final Path PRESETS = FabricLoader.getInstance().getConfigDir().resolve("cukkooqol_user_presets.json");
    private Minecraft mc;
    /**
     * Text of cukkooqol.json taken before each test, restored by restore.
     */
    private String saved;

    @BeforeEach
    void join() throws Exception {
        mc = TestGame.newWorld();
        saved = Files.readString(CONFIG);
    }

    /** Other tests find the config as it was. */
    @AfterEach
    void restore() throws Exception {
        // Reloading after the write brings ConfigManager's in-memory values back in line with the
        // restored file.
        Files.writeString(CONFIG, saved);
        ConfigManager.load();
    }

    /** The chat lines one typed line gives. */
    private List<String> chat(String line) {
        // Clearing first leaves just the lines this one command produced. The copy keeps the
        // result fixed when the next call clears the log.
        mc.chatLog.clear();
        mc.sendChat(line);
        return List.copyOf(mc.chatLog);
    }

    private static JsonObject read(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static JsonObject stored(String feature) throws Exception {
        // Reads the entry straight from disk, so an assertion on it shows the value was saved.
        return read(CONFIG).getAsJsonObject("features").getAsJsonObject(feature);
    }

    /** The config side of a new start: load, then the registry seeds its features. */
    private static void restart() {
        ConfigManager.load();
        FeatureRegistry.all().forEach(ConfigManager::ensureFeatureEntry);
    }

    @Test
    void listGroupsFeaturesByCategory() {
        // Fixing both flags first makes the [OFF] and [ON] lines below known whatever earlier
        // tests left.
        FeatureRegistry.setEnabled("timber", false);
        FeatureRegistry.setEnabled("ping_hud", true);
        List<String> all = chat("/cqol list");
        assertEquals("QoL özellikleri:", all.get(0));
        assertEquals(List.of("-- NATURE --", "-- INVENTORY --", "-- PLAYER --", "-- HUD --"),
                all.stream().filter(l -> l.startsWith("--")).toList());
        // One header line, four category headings and one line per feature: 1 + 4 + 51 = 56.
        assertEquals(1 + 4 + 51, all.size());
        // timber's line carries a trailing mark after its name that ping_hud's line lacks.
        assertTrue(all.contains("[OFF] timber ⚙"));
        assertTrue(all.contains("[ON] ping_hud"));
        // Category matching ignores case, so hUd selects the HUD category.
        List<String> hud = chat("/cqol list hUd");
        assertEquals("-- HUD --", hud.get(1));
        // 2 counts the header line and the single category heading; the rest is one line per HUD
        // feature.
        assertEquals(2 + FeatureRegistry.byCategory(FeatureCategory.HUD).size(), hud.size());
        // An unknown category gives a single message line naming it, not an empty list.
        assertEquals(List.of("Bilinmeyen kategori: food"), chat("/cqol list food"));
    }

    @Test
    void toggleEnableDisableSaveAndRunTheFeature() throws Exception {
        // Enabling first makes the toggle below a known ON-to-OFF change regardless of earlier
        // state.
        chat("/cqol enable timber");
        assertEquals(List.of("timber → OFF"), chat("/cqol toggle timber"));
        assertFalse(ConfigManager.isEnabled("timber"));
        // Checked both in memory and on disk: a toggle both switches and saves.
        assertFalse(stored("timber").get("enabled").getAsBoolean());
        chat("/cqol toggle timber");
        assertTrue(stored("timber").get("enabled").getAsBoolean());
        // auto_eat starts eating from hotbar slot 4; disabling it runs onDisable, which gives back slot 0
        chat("/cqol enable auto_eat");
        mc.player.getInventory().setItem(4, new ItemStack(Items.BREAD));
        mc.player.getFoodData().setFoodLevel(5);
        // One tick with food at 5 and bread in hotbar slot 4 is enough for auto_eat to select slot
        // 4.
        TestGame.ticks(1);
        assertEquals(4, mc.player.getInventory().getSelectedSlot());
        assertEquals(List.of("auto_eat → OFF"), chat("/cqol disable auto_eat"));
        // Disabling mid-eat puts the selection back to slot 0 and releases the use key, so the
        // player is not left eating.
        assertEquals(0, mc.player.getInventory().getSelectedSlot());
        assertFalse(mc.options.keyUse.isDown());
        assertEquals(List.of("Bilinmeyen feature: nope"), chat("/cqol toggle nope"));
        // With the feature name missing, the command parser answers, not the feature lookup.
        assertEquals(List.of("Unknown or incomplete command"), chat("/cqol toggle"));
    }

    @Test
    void settingsAndGetShowStoredValues() {
        // Values are set directly through ConfigManager so the chat output can be compared with
        // known numbers.
        ConfigManager.setSetting(TimberChopping.MAX_BLOCKS, 70);
        ConfigManager.setSetting(MobHealthHud.SHOW_NAME, true);
        ConfigManager.setSetting(FallDamageReduction.MULTIPLIER, 0.5f);
        // Each setting line gives name, current value and type with range; timber has the one
        // setting max_blocks, int 8–256.
        assertEquals(List.of("timber ayarları:", "  max_blocks = 70 (int 8–256)"), chat("/cqol settings timber"));
        // Index 2 puts show_name second among mob_health_hud's settings, after the header line.
        assertEquals("  show_name = true (bool)", chat("/cqol settings mob_health_hud").get(2));
        assertEquals("  multiplier = 0.5 (float 0.0–1.0)", chat("/cqol settings fall_damage_reduction").get(1));
        // A feature without settings answers with one line.
        assertEquals(List.of("ping_hud: ince ayar yok."), chat("/cqol settings ping_hud"));
        assertEquals(List.of("timber.max_blocks = 70"), chat("/cqol get timber max_blocks"));
        // An unknown setting name is reported in one line.
        assertEquals(List.of("timber içinde 'nope' ayarı yok."), chat("/cqol get timber nope"));
    }

    @Test
    void setStoresInRangeValuesThatOutliveARestart() throws Exception {
        // An in-range value is stored and echoed back with a check mark.
        assertEquals(List.of("✓ timber.max_blocks = 100"), chat("/cqol set timber max_blocks 100"));
        // An integer typed for a float setting is accepted and later shown as 3.0.
        chat("/cqol set fast_minecarts speed_multiplier 3");
        chat("/cqol set fall_damage_reduction multiplier 0.25");
        chat("/cqol set mob_health_hud show_name false");
        String before = Files.readString(CONFIG);
        // 257 is one past the maximum of 256, so the set is refused with the range shown; 1.5 on
        // the next line fails the same way.
        assertEquals(List.of("max_blocks aralığı: 8–256"), chat("/cqol set timber max_blocks 257"));
        assertEquals(List.of("multiplier aralığı: 0.0–1.0"), chat("/cqol set fall_damage_reduction multiplier 1.5"));
        // Input of the wrong type, a bool for an int or a word for a number, is refused with one
        // line.
        assertEquals(List.of("timber.max_blocks bool tipinde değil."), chat("/cqol set timber max_blocks true"));
        assertEquals(1, chat("/cqol set timber max_blocks many").size());
        // None of the refused inputs changed the saved file.
        assertEquals(before, Files.readString(CONFIG));
        // restart reloads from disk, so the values read next are the persisted ones.
        restart();
        assertEquals(List.of("timber.max_blocks = 100"), chat("/cqol get timber max_blocks"));
        assertEquals(List.of("fast_minecarts.speed_multiplier = 3.0"), chat("/cqol get fast_minecarts speed_multiplier"));
        assertEquals(List.of("fall_damage_reduction.multiplier = 0.25"), chat("/cqol get fall_damage_reduction multiplier"));
        assertEquals(List.of("mob_health_hud.show_name = false"), chat("/cqol get mob_health_hud show_name"));
    }

    @Test
    void presetsApplySaveAndDelete() throws Exception {
        // Timber off and max_blocks at 100, so applying casual visibly changes both.
        FeatureRegistry.setEnabled("timber", false);
        ConfigManager.setSetting(TimberChopping.MAX_BLOCKS, 100);
        assertEquals(List.of("✓ Preset uygulandı: casual"), chat("/cqol preset apply casual"));
        assertTrue(FeatureRegistry.isActive("timber"));
        // casual sets max_blocks to 64 as well as enabling timber.
        assertEquals(64, ConfigManager.getSetting(TimberChopping.MAX_BLOCKS));
        // Saving records the current state, timber on with 64, under the given name in the user
        // presets file.
        chat("/cqol preset save cmd_mine");
        assertTrue(read(PRESETS).has("cmd_mine"));
        // hardcore turns timber off and max_blocks is moved to 10, so applying cmd_mine must bring
        // back both.
        chat("/cqol preset apply hardcore");
        ConfigManager.setSetting(TimberChopping.MAX_BLOCKS, 10);
        assertFalse(FeatureRegistry.isActive("timber"));
        assertEquals(List.of("✓ Kullanıcı preset'i uygulandı: cmd_mine"), chat("/cqol preset apply cmd_mine"));
        assertTrue(FeatureRegistry.isActive("timber"));
        assertEquals(64, ConfigManager.getSetting(TimberChopping.MAX_BLOCKS));
        List<String> list = chat("/cqol preset list");
        // Built-in presets come first as casual, hardcore, performance, followed by the user
        // presets heading.
        assertEquals(List.of("Hazır preset'ler:", "  casual", "  hardcore", "  performance", "Kullanıcı preset'leri:"), list.subList(0, 5));
        assertTrue(list.contains("  cmd_mine"));
        assertEquals(List.of("✓ Silindi: cmd_mine"), chat("/cqol preset delete cmd_mine"));
        assertFalse(read(PRESETS).has("cmd_mine"));
        // After delete, both apply and delete answer with one line for the missing name.
        assertEquals(List.of("Bilinmeyen preset: cmd_mine"), chat("/cqol preset apply cmd_mine"));
        assertEquals(List.of("Bulunamadı: cmd_mine"), chat("/cqol preset delete cmd_mine"));
    }

    @Test
    void completionsOfferWhatFitsTheTypedText() {
        // Completion offers only what matches the typed prefix: t gives toggle alone.
        assertEquals(List.of("toggle"), mc.completions("/cqol t"));
        assertEquals(List.of("timber"), mc.completions("/cqol toggle ti"));
        assertEquals(List.of("max_blocks"), mc.completions("/cqol get timber "));
        // Categories are offered lowercase and in alphabetical order, unlike the order /cqol list
        // prints them in.
        assertEquals(List.of("hud", "inventory", "nature", "player"), mc.completions("/cqol list "));
        chat("/cqol preset save cmd_zed");
        // User presets are offered for apply alongside the built-ins.
        assertTrue(mc.completions("/cqol preset apply ").containsAll(List.of("casual", "hardcore", "performance", "cmd_zed")));
        // The prefix cmd narrows the delete completions to cmd_zed.
        assertEquals(List.of("cmd_zed"), mc.completions("/cqol preset delete cmd"));
        // Deleted so the preset does not appear in later tests.
        chat("/cqol preset delete cmd_zed");
    }

    @Test
    void configFileRules() throws Exception {
        Files.writeString(CONFIG, "{oops");
        ConfigManager.load(); // unreadable: the fresh, empty config a new start begins with
        Files.delete(CONFIG);
        restart(); // no file: written with every feature's defaults
        // 51 entries, one per registered feature, with timber's max_blocks at its default 64.
        assertEquals(51, read(CONFIG).getAsJsonObject("features").size());
        assertEquals(64, stored("timber").getAsJsonObject("settings").get("max_blocks").getAsInt());
        ConfigManager.setSetting(TimberChopping.MAX_BLOCKS, 100);
        Files.writeString(CONFIG, "{oops");
        restart(); // unreadable: defaults, the file left as it is
        assertEquals("{oops", Files.readString(CONFIG));
        // The in-memory value fell back to the default 64 even though 100 was set before the file
        // was broken.
        assertEquals(64, ConfigManager.getSetting(TimberChopping.MAX_BLOCKS));
        // Saving writes the defaults over the unreadable text, giving valid JSON to edit below.
        ConfigManager.save();
        JsonObject root = read(CONFIG);
        JsonObject features = root.getAsJsonObject("features");
        // A string where an int belongs and a non-boolean string where a bool belongs; both must
        // read as their defaults, 64 and true.
        features.getAsJsonObject("timber").getAsJsonObject("settings").addProperty("max_blocks", "many");
        features.getAsJsonObject("mob_health_hud").getAsJsonObject("settings").addProperty("show_name", "yes");
        Files.writeString(CONFIG, root.toString());
        restart(); // values of the wrong shape read as the defaults
        assertEquals(List.of("timber.max_blocks = 64"), chat("/cqol get timber max_blocks"));
        assertEquals(List.of("mob_health_hud.show_name = true"), chat("/cqol get mob_health_hud show_name"));
    }

    @Test
    void featureThrowingInItsTickStopsUntilEnabledAgain() throws Exception {
        // A one-element array lets the anonymous class count calls, since it cannot assign to a
        // captured local.
        int[] ticks = {0};
        // Registered at runtime; it throws on every tick it is given.
        FeatureRegistry.register(new AbstractFeature("broken", FeatureCategory.PLAYER) {
            @Override
            public void onClientTick(Minecraft client) {
                ticks[0]++;
                throw new IllegalStateException("broken tick");
            }
        });
        try {
            TestGame.ticks(3);
            // Three ticks but one call: after the throw, the feature's tick is skipped, yet its
            // config flag stays enabled.
            assertEquals(1, ticks[0]);
            assertTrue(ConfigManager.isEnabled("broken"));
            // Enabling it again resumes ticking; it throws once more, so three more ticks add one
            // call, giving 2.
            chat("/cqol enable broken");
            TestGame.ticks(3);
            assertEquals(2, ticks[0]);
        } finally {
            // Removed through reflection on the private FEATURES map so the extra feature does not
            // change counts such as 51 in later tests. The finally block runs even when an
            // assertion fails.
            var features = FeatureRegistry.class.getDeclaredField("FEATURES");
            features.setAccessible(true);
            ((Map<?, ?>) features.get(null)).remove("broken");
        }
    }
}
