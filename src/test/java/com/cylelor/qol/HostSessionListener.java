package com.cylelor.qol;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.fabricmc.loader.impl.launch.GameLauncher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the stand-in host (game dir: a temporary one) so JUnit loads the tests through the Mixin-transforming loader. */
public class HostSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            System.setProperty("cukkooqol.gameDir", Files.createTempDirectory("cukkooqol-game").toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread.currentThread().setContextClassLoader(GameLauncher.boot());
    }
}
