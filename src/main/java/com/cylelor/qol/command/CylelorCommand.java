/*
 * Builds the client-only /cqol command tree for managing features without the GUI: listing them,
 * toggling them, reading and writing their settings, and handling presets. Brigadier suggestion
 * providers complete feature ids, setting keys, category names and preset ids by prefix. Each
 * executor hands off to a small handler that looks the feature up in FeatureRegistry, reads or
 * writes through ConfigManager, and answers with colour-coded chat lines. Handlers return 1 on
 * success and 0 after sending an error, and that value is the command's result. register() only
 * hooks the registration callback, and the tree is built when that event fires.
 */
package com.cylelor.qol.command;

import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.Feature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.feature.FeatureSetting;
import com.cylelor.qol.gui.QoLMainScreen;
import com.cylelor.qol.preset.Preset;
import com.cylelor.qol.preset.Presets;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * {@code /cqol} — mod özelliklerini GUI olmadan yönetmek için tek istemci
 * komutu. Ayarlar {@link ConfigManager} üzerinden okunur ve yazılır.
 */
public final class CylelorCommand {

    /**
     * Holds only static members, so it is never instantiated.
     */
    private CylelorCommand() {}

    // --- Suggest sağlayıcıları ---

    private static final SuggestionProvider<FabricClientCommandSource> FEATURE_IDS =
            (ctx, builder) -> {
                // Only the typed remainder is lower-cased before prefix matching, so ids stored
                // with capitals are never suggested once text is typed. For example, "Auto"
                // becomes "auto", which matches "autotool" but not "AutoTool".
                String prefix = builder.getRemaining().toLowerCase();
                for (Feature f : FeatureRegistry.all()) {
                    if (f.getId().startsWith(prefix)) builder.suggest(f.getId());
                }
                return builder.buildFuture();
            };

    private static final SuggestionProvider<FabricClientCommandSource> SETTING_KEYS =
            (ctx, builder) -> {
                // Reads the already parsed feature argument. Any exception, such as Brigadier's
                // IllegalArgumentException for an argument missing from the context, leaves the
                // suggestions empty instead of failing the completion request.
                try {
                    String fid = StringArgumentType.getString(ctx, "feature");
                    Feature f = FeatureRegistry.get(fid);
                    // An unknown feature id gives no suggestions rather than an error.
                    if (f != null) {
                        String prefix = builder.getRemaining().toLowerCase();
                        for (FeatureSetting<?> s : f.getSettings()) {
                            if (s.key.startsWith(prefix)) builder.suggest(s.key);
                        }
                    }
                } catch (Exception ignored) {}
                return builder.buildFuture();
            };

    private static final SuggestionProvider<FabricClientCommandSource> CATEGORY_NAMES =
            (ctx, builder) -> {
                String prefix = builder.getRemaining().toLowerCase();
                for (FeatureCategory cat : FeatureCategory.values()) {
                    // Suggests lower-cased enum names, and doList upper-cases its argument before
                    // valueOf, so either case works when the command runs.
                    String n = cat.name().toLowerCase();
                    if (n.startsWith(prefix)) builder.suggest(n);
                }
                return builder.buildFuture();
            };

    // --- Kayıt ---

    public static void register() {
        // The whole tree is built inside this callback, so it is registered on each dispatcher the
        // event supplies.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registry) -> {
            // Arguments are read back by the node names "feature", "setting", "id", "bool", "int"
            // and "float", and SETTING_KEYS also looks up "feature". Renaming a node therefore
            // means renaming every matching getString or getInteger call. Under set, the bool, int
            // and float nodes are siblings, so the typed value decides which handler runs.
            dispatcher.register(ClientCommands.literal("cqol")
                    // GUI menüyü aç
                    .then(ClientCommands.literal("menu")
                            .executes(ctx -> {
                                Minecraft mc = ctx.getSource().getClient();
                                // The screen change goes through mc.execute, and mc.screen is read
                                // inside that task, so the parent is whatever screen is open when
                                // the task runs.
                                mc.execute(() -> mc.setScreen(new QoLMainScreen(mc.screen)));
                                return 1;
                            }))

                    // Özellik listesi
                    .then(ClientCommands.literal("list")
                            .executes(c -> doList(c, null))
                            .then(ClientCommands.argument("category", StringArgumentType.word())
                                    .suggests(CATEGORY_NAMES)
                                    .executes(c -> doList(c, StringArgumentType.getString(c, "category")))))

                    // Aç/kapat
                    .then(ClientCommands.literal("toggle")
                            .then(ClientCommands.argument("feature", StringArgumentType.word())
                                    .suggests(FEATURE_IDS)
                                    .executes(c -> doToggle(c, StringArgumentType.getString(c, "feature")))))
                    .then(ClientCommands.literal("enable")
                            .then(ClientCommands.argument("feature", StringArgumentType.word())
                                    .suggests(FEATURE_IDS)
                                    .executes(c -> doSetEnabled(c, StringArgumentType.getString(c, "feature"), true))))
                    .then(ClientCommands.literal("disable")
                            .then(ClientCommands.argument("feature", StringArgumentType.word())
                                    .suggests(FEATURE_IDS)
                                    .executes(c -> doSetEnabled(c, StringArgumentType.getString(c, "feature"), false))))

                    // Ayarları listele
                    .then(ClientCommands.literal("settings")
                            .then(ClientCommands.argument("feature", StringArgumentType.word())
                                    .suggests(FEATURE_IDS)
                                    .executes(c -> doListSettings(c, StringArgumentType.getString(c, "feature")))))

                    // Ayar değeri oku
                    .then(ClientCommands.literal("get")
                            .then(ClientCommands.argument("feature", StringArgumentType.word())
                                    .suggests(FEATURE_IDS)
                                    .then(ClientCommands.argument("setting", StringArgumentType.word())
                                            .suggests(SETTING_KEYS)
                                            .executes(c -> doGet(c,
                                                    StringArgumentType.getString(c, "feature"),
                                                    StringArgumentType.getString(c, "setting"))))))

                    // Preset
                    .then(ClientCommands.literal("preset")
                            .then(ClientCommands.literal("list")
                                    .executes(c -> {
                                        // Built-in presets from Presets.ALL are listed in white.
                                        // User presets from ConfigManager follow in aqua, and
                                        // their header appears only when at least one exists.
                                        c.getSource().sendFeedback(Component.literal("§eHazır preset'ler:"));
                                        for (Preset p : Presets.ALL.values()) {
                                            c.getSource().sendFeedback(Component.literal("  §f" + p.id));
                                        }
                                        List<String> userIds = ConfigManager.userPresetIds();
                                        if (!userIds.isEmpty()) {
                                            c.getSource().sendFeedback(Component.literal("§eKullanıcı preset'leri:"));
                                            for (String id : userIds) {
                                                c.getSource().sendFeedback(Component.literal("  §b" + id));
                                            }
                                        }
                                        return 1;
                                    }))
                            .then(ClientCommands.literal("save")
                                    .then(ClientCommands.argument("id", StringArgumentType.word())
                                            .executes(c -> {
                                                // The id comes from a word argument, so it can hold
                                                // only letters, digits and the characters _ - . +
                                                // with no spaces.
                                                String id = StringArgumentType.getString(c, "id");
                                                ConfigManager.saveAsUserPreset(id);
                                                // Success is reported without checking anything
                                                // returned by saveAsUserPreset.
                                                c.getSource().sendFeedback(Component.literal("§a✓ Preset olarak kaydedildi: §f" + id));
                                                return 1;
                                            })))
                            .then(ClientCommands.literal("delete")
                                    .then(ClientCommands.argument("id", StringArgumentType.word())
                                            .suggests((cc, b) -> {
                                                // Only user preset ids are offered for delete,
                                                // because deleteUserPreset is the only lookup this
                                                // executor uses.
                                                String pre = b.getRemaining().toLowerCase();
                                                for (String id : ConfigManager.userPresetIds()) {
                                                    if (id.startsWith(pre)) b.suggest(id);
                                                }
                                                return b.buildFuture();
                                            })
                                            .executes(c -> {
                                                String id = StringArgumentType.getString(c, "id");
                                                // The boolean from deleteUserPreset picks the reply:
                                                // false sends "not found" and gives result 0.
                                                if (ConfigManager.deleteUserPreset(id)) {
                                                    c.getSource().sendFeedback(Component.literal("§a✓ Silindi: §f" + id));
                                                    return 1;
                                                } else {
                                                    c.getSource().sendError(Component.literal("§cBulunamadı: " + id));
                                                    return 0;
                                                }
                                            })))
                            .then(ClientCommands.literal("apply")
                                    .then(ClientCommands.argument("id", StringArgumentType.word())
                                            .suggests((cc, b) -> {
                                                String pre = b.getRemaining().toLowerCase();
                                                // Built-in ids are offered first and user ids after
                                                // them, both filtered by the same lower-cased
                                                // prefix.
                                                for (String id : Presets.ALL.keySet()) {
                                                    if (id.startsWith(pre)) b.suggest(id);
                                                }
                                                for (String id : ConfigManager.userPresetIds()) {
                                                    if (id.startsWith(pre)) b.suggest(id);
                                                }
                                                return b.buildFuture();
                                            })
                                            .executes(c -> {
                                                String id = StringArgumentType.getString(c, "id");
                                                // Built-in presets are checked first, so if a user
                                                // preset shares an id with a built-in one, the
                                                // built-in preset is applied.
                                                Preset p = Presets.ALL.get(id);
                                                if (p != null) {
                                                    p.apply();
                                                    c.getSource().sendFeedback(Component.literal("§a✓ Preset uygulandı: §f" + id));
                                                    return 1;
                                                }
                                                // applyUserPreset reports whether the id was found.
                                                // An error with result 0 is sent only when both
                                                // lookups miss.
                                                if (ConfigManager.applyUserPreset(id)) {
                                                    c.getSource().sendFeedback(Component.literal("§a✓ Kullanıcı preset'i uygulandı: §f" + id));
                                                    return 1;
                                                }
                                                c.getSource().sendError(Component.literal("§cBilinmeyen preset: " + id));
                                                return 0;
                                            }))))

                    // Ayar değeri yaz
                    .then(ClientCommands.literal("set")
                            .then(ClientCommands.argument("feature", StringArgumentType.word())
                                    .suggests(FEATURE_IDS)
                                    .then(ClientCommands.argument("setting", StringArgumentType.word())
                                            .suggests(SETTING_KEYS)
                                            .then(ClientCommands.argument("bool", BoolArgumentType.bool())
                                                    .executes(c -> doSetBool(c,
                                                            StringArgumentType.getString(c, "feature"),
                                                            StringArgumentType.getString(c, "setting"),
                                                            BoolArgumentType.getBool(c, "bool"))))
                                            .then(ClientCommands.argument("int", IntegerArgumentType.integer())
                                                    .executes(c -> doSetInt(c,
                                                            StringArgumentType.getString(c, "feature"),
                                                            StringArgumentType.getString(c, "setting"),
                                                            IntegerArgumentType.getInteger(c, "int"))))
                                            .then(ClientCommands.argument("float", FloatArgumentType.floatArg())
                                                    .executes(c -> doSetFloat(c,
                                                            StringArgumentType.getString(c, "feature"),
                                                            StringArgumentType.getString(c, "setting"),
                                                            FloatArgumentType.getFloat(c, "float")))))))
            );
        });
    }

    // --- İşleyiciler ---

    private static int doList(CommandContext<FabricClientCommandSource> ctx, String catName) {
        // wanted stays null for the bare "list" literal, which means every category is shown.
        FeatureCategory wanted = null;
        if (catName != null) {
            // The name is upper-cased before valueOf, so "abc" is looked up as ABC. A name with no
            // matching constant throws IllegalArgumentException, which is answered with an error
            // and result 0 before any list output.
            try { wanted = FeatureCategory.valueOf(catName.toUpperCase()); }
            catch (Exception ex) {
                ctx.getSource().sendError(Component.literal("Bilinmeyen kategori: " + catName));
                return 0;
            }
        }

        ctx.getSource().sendFeedback(Component.literal("§eQoL özellikleri:"));
        // A header is sent each time a feature's category differs from the previous listed
        // feature's category. With registry order A, A, B, A the output has headers A, B, A, so
        // grouping follows the order FeatureRegistry.all() returns.
        FeatureCategory last = null;
        for (Feature f : FeatureRegistry.all()) {
            if (wanted != null && f.getCategory() != wanted) continue;
            if (f.getCategory() != last) {
                last = f.getCategory();
                ctx.getSource().sendFeedback(Component.literal("§7-- " + last.name() + " --"));
            }
            // The ON/OFF state is read from ConfigManager by id, not from the Feature object. The
            // gold gear marks features that have settings viewable with /cqol settings.
            String onoff = ConfigManager.isEnabled(f.getId()) ? "§a[ON]" : "§c[OFF]";
            String gear  = f.getSettings().isEmpty() ? "" : " §6⚙";
            ctx.getSource().sendFeedback(Component.literal(onoff + " §f" + f.getId() + gear));
        }
        return 1;
    }

    /**
     * The feature must exist in the registry before ConfigManager is consulted. The new state is
     * the inverse of the stored one and is applied through FeatureRegistry.setEnabled.
     */
    private static int doToggle(CommandContext<FabricClientCommandSource> ctx, String id) {
        Feature f = FeatureRegistry.get(id);
        if (f == null) { ctx.getSource().sendError(unknown(id)); return 0; }
        boolean newState = !ConfigManager.isEnabled(id);
        FeatureRegistry.setEnabled(id, newState);
        ctx.getSource().sendFeedback(Component.literal("§7" + id + " → " + (newState ? "§aON" : "§cOFF")));
        return 1;
    }

    /**
     * Sets the given state whatever the current value is, so enabling an already enabled feature
     * still calls setEnabled and reports ON.
     */
    private static int doSetEnabled(CommandContext<FabricClientCommandSource> ctx, String id, boolean v) {
        Feature f = FeatureRegistry.get(id);
        if (f == null) { ctx.getSource().sendError(unknown(id)); return 0; }
        FeatureRegistry.setEnabled(id, v);
        ctx.getSource().sendFeedback(Component.literal("§7" + id + " → " + (v ? "§aON" : "§cOFF")));
        return 1;
    }

    /**
     * Features with no settings get a single gray line and result 1, not an error.
     */
    private static int doListSettings(CommandContext<FabricClientCommandSource> ctx, String id) {
        Feature f = FeatureRegistry.get(id);
        if (f == null) { ctx.getSource().sendError(unknown(id)); return 0; }
        if (f.getSettings().isEmpty()) {
            ctx.getSource().sendFeedback(Component.literal("§7" + id + ": ince ayar yok."));
            return 1;
        }
        ctx.getSource().sendFeedback(Component.literal("§e" + id + " ayarları:"));
        for (FeatureSetting<?> s : f.getSettings()) {
            String range = "";
            // The type hint comes from the concrete FeatureSetting subclass. An IntSetting with
            // min 1 and max 10 shows "(int 1–10)", and any other subclass gets no hint.
            if (s instanceof FeatureSetting.IntSetting is) {
                range = " §8(int " + is.min + "–" + is.max + ")";
            } else if (s instanceof FeatureSetting.FloatSetting fs) {
                range = " §8(float " + fs.min + "–" + fs.max + ")";
            } else if (s instanceof FeatureSetting.BoolSetting) {
                range = " §8(bool)";
            }
            // The value shown is the stored one from ConfigManager.getSetting, turned into text by
            // string concatenation.
            Object val = ConfigManager.getSetting(s);
            ctx.getSource().sendFeedback(Component.literal("  §f" + s.key + " §7= §b" + val + range));
        }
        return 1;
    }

    /**
     * Key matching here is exact and case-sensitive, unlike completion, which lower-cases only the
     * typed text.
     */
    private static int doGet(CommandContext<FabricClientCommandSource> ctx, String id, String key) {
        Feature f = FeatureRegistry.get(id);
        if (f == null) { ctx.getSource().sendError(unknown(id)); return 0; }
        for (FeatureSetting<?> s : f.getSettings()) {
            if (s.key.equals(key)) {
                Object val = ConfigManager.getSetting(s);
                ctx.getSource().sendFeedback(Component.literal("§7" + id + "." + key + " §f= §b" + val));
                return 1;
            }
        }
        ctx.getSource().sendError(Component.literal("§c" + id + " içinde '" + key + "' ayarı yok."));
        return 0;
    }

    /**
     * The first setting whose key matches and which is a BoolSetting is written. A key that exists
     * with another type falls through the loop and gets the same "not bool" error as a missing
     * key.
     */
    private static int doSetBool(CommandContext<FabricClientCommandSource> ctx, String id, String key, boolean v) {
        Feature f = FeatureRegistry.get(id);
        if (f == null) { ctx.getSource().sendError(unknown(id)); return 0; }
        for (FeatureSetting<?> s : f.getSettings()) {
            if (s.key.equals(key) && s instanceof FeatureSetting.BoolSetting bs) {
                ConfigManager.setSetting(bs, v);
                ctx.getSource().sendFeedback(Component.literal("§a✓ §7" + id + "." + key + " §f= §b" + v));
                return 1;
            }
        }
        ctx.getSource().sendError(Component.literal("§c" + id + "." + key + " bool tipinde değil."));
        return 0;
    }

    /**
     * Reached when the typed value parsed as a whole number, whether the setting is int or float.
     */
    private static int doSetInt(CommandContext<FabricClientCommandSource> ctx, String id, String key, int v) {
        Feature f = FeatureRegistry.get(id);
        if (f == null) { ctx.getSource().sendError(unknown(id)); return 0; }
        // For a matching key the float check runs before the int check. The forwarded call widens
        // v to float and repeats the feature lookup, so float ranges and messages apply. For
        // example, typing 3 for a float setting stores 3.0.
        for (FeatureSetting<?> s : f.getSettings()) {
            // A whole number typed for a float setting takes the int branch first.
            if (s.key.equals(key) && s instanceof FeatureSetting.FloatSetting) return doSetFloat(ctx, id, key, v);
            if (s.key.equals(key) && s instanceof FeatureSetting.IntSetting is) {
                // Both bounds are inclusive. With min 0 and max 20, 20 is stored and 21 is
                // rejected with result 0 before ConfigManager is touched.
                if (v < is.min || v > is.max) {
                    ctx.getSource().sendError(Component.literal(
                            "§c" + key + " aralığı: " + is.min + "–" + is.max));
                    return 0;
                }
                ConfigManager.setSetting(is, v);
                ctx.getSource().sendFeedback(Component.literal("§a✓ §7" + id + "." + key + " §f= §b" + v));
                return 1;
            }
        }
        // Reached when no key matched or the matching setting is neither int nor float, such as a
        // bool. Both cases share this message.
        ctx.getSource().sendError(Component.literal("§c" + id + "." + key + " int tipinde değil."));
        return 0;
    }

    /**
     * Called from the float argument node or forwarded from doSetInt. It repeats the lookup so it
     * also works when called directly.
     */
    private static int doSetFloat(CommandContext<FabricClientCommandSource> ctx, String id, String key, float v) {
        Feature f = FeatureRegistry.get(id);
        if (f == null) { ctx.getSource().sendError(unknown(id)); return 0; }
        for (FeatureSetting<?> s : f.getSettings()) {
            if (s.key.equals(key) && s instanceof FeatureSetting.FloatSetting fs) {
                // The inclusive float range check means that with max 1.0, the value 1.0 is stored
                // and 1.01 is rejected.
                if (v < fs.min || v > fs.max) {
                    ctx.getSource().sendError(Component.literal(
                            "§c" + key + " aralığı: " + fs.min + "–" + fs.max));
                    return 0;
                }
                ConfigManager.setSetting(fs, v);
                ctx.getSource().sendFeedback(Component.literal("§a✓ §7" + id + "." + key + " §f= §b" + v));
                return 1;
            }
        }
        // Covers both a missing key and a key whose setting is not a FloatSetting.
        ctx.getSource().sendError(Component.literal("§c" + id + "." + key + " float tipinde değil."));
        return 0;
    }

    /**
     * Shared error text for every handler whose FeatureRegistry lookup returns null.
     */
    private static Component unknown(String id) {
        return Component.literal("§cBilinmeyen feature: " + id);
    }
}
