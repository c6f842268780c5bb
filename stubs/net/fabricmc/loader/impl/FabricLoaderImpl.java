// Stand-in for Fabric Loader's FabricLoaderImpl (the loader is not served here): fabric.mod.json entrypoints, config dir, game start.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.GameLauncher;
import net.minecraft.client.Minecraft;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private static Minecraft minecraft;
    private final Map<String, List<Object>> entrypoints = new HashMap<>();

    /** Runs the `main` then the `client` entrypoints (once), then starts the game with a singleplayer world. */
    public static synchronized Minecraft launch(Path gameDir) {
        if (minecraft != null) return minecraft;
        System.setProperty("cukkooqol.gameDir", gameDir.toString());
        INSTANCE.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        INSTANCE.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        minecraft = new Minecraft(gameDir);
        minecraft.startSingleplayer();
        return minecraft;
    }

    @Override
    public Path getGameDir() {
        return Path.of(System.getProperty("cukkooqol.gameDir", "")).toAbsolutePath();
    }

    @Override
    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    /**
     * Reads one fabric.mod.json and only plain class-name entries; Fabric Loader reads every
     * mod's, accepts adapter objects and Class::member references, and reports failures as
     * EntrypointException.
     */
    @Override
    public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<Object> list = entrypoints.computeIfAbsent(key, k -> {
            List<Object> created = new ArrayList<>();
            JsonArray names = GameLauncher.modJson().getAsJsonObject("entrypoints").getAsJsonArray(k);
            for (JsonElement name : names == null ? new JsonArray() : names) {
                try {
                    created.add(Class.forName(name.getAsString(), true, FabricLoaderImpl.class.getClassLoader())
                            .getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("entrypoint " + name, e);
                }
            }
            return created;
        });
        return list.stream().map(type::cast).toList();
    }
}
