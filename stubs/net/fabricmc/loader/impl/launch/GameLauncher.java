// Stand-in for Fabric Loader's Knot launcher (the loader is not served here): boots the real Mixin library and the transforming class loader.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class GameLauncher {
    private static TransformingClassLoader loader;
    private static JsonObject modJson;

    private GameLauncher() {}

    public static synchronized ClassLoader boot() {
        if (loader != null) return loader;
        MixinBootstrap.init();
        // Fabric Loader picks this side from its launch environment; here it is always client.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Only one mod's list and only string entries; Fabric Loader reads every mod's, object
        // entries with config and environment too.
        for (JsonElement config : modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        loader = new TransformingClassLoader(GameLauncher.class.getClassLoader(), HostMixinService.factory.createTransformer());
        return loader;
    }

    static TransformingClassLoader loader() {
        return loader;
    }

    /** The mod's fabric.mod.json from the classpath. */
    public static synchronized JsonObject modJson() {
        if (modJson == null) {
            try (Reader in = new InputStreamReader(GameLauncher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
                modJson = JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return modJson;
    }
}
