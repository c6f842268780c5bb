package com.cylelor.qol;

import com.cylelor.qol.feature.Feature;
import com.cylelor.qol.feature.FeatureRegistry;

import java.util.Arrays;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;

/** The stand-in game for tests: started once (mod loaded from fabric.mod.json) in the session's temporary game dir. */
public final class TestGame {
    private static Minecraft mc;

    private TestGame() {}

    /** A fresh singleplayer world, no screen open, empty chat log. */
    public static synchronized Minecraft newWorld() {
        if (mc == null) {
            mc = FabricLoaderImpl.launch(FabricLoader.getInstance().getGameDir());
        } else {
            mc.startSingleplayer();
        }
        mc.setScreen(null);
        mc.chatLog.clear();
        return mc;
    }

    /** Switches the given features on (or, with on false, off) and every other feature off. */
    public static void features(boolean on, String... ids) {
        for (Feature f : FeatureRegistry.all()) FeatureRegistry.setEnabled(f.getId(), on && Arrays.asList(ids).contains(f.getId()));
    }

    public static void ticks(int n) {
        for (int i = 0; i < n; i++) mc.tick();
    }
}
