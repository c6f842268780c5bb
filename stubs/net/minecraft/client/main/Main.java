// Stand-in for Minecraft's client Main (the game is not served here): boots the host, starts the game with the mod, plays stdin as chat.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.fabricmc.loader.impl.launch.GameLauncher;
import net.minecraft.client.Minecraft;

public class Main {
    public static void main(String[] args) throws Exception {
        // `mvn -q` turns this (shared by its own log) to error; the game's log shows at info.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        ClassLoader host = GameLauncher.boot();
        if (Main.class.getClassLoader() != host) {
            // Run again from the transforming loader, so the game classes are the mixed-in ones.
            Thread.currentThread().setContextClassLoader(host);
            host.loadClass(Main.class.getName()).getMethod("main", String[].class).invoke(null, (Object) args);
            return;
        }
        Path dir = Path.of(System.getProperty("cukkooqol.gameDir", "")).toAbsolutePath();
        Files.createDirectories(dir.resolve("frames"));
        Minecraft mc = FabricLoaderImpl.launch(dir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int shown = 0;
        int frame = 0;
        for (String line; (line = in.readLine()) != null; ) {
            if (line.endsWith("\t")) {
                mc.completions(line.substring(0, line.length() - 1)).forEach(s -> System.out.println("[tab] " + s));
            } else {
                mc.sendChat(line);
            }
            mc.tick();
            for (; shown < mc.chatLog.size(); shown++) System.out.println("[chat] " + mc.chatLog.get(shown));
            Path png = dir.resolve(String.format("frames/frame-%04d.png", ++frame));
            mc.saveFrame(png);
            System.out.println("[frame] " + png);
        }
    }
}
