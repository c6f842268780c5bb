// Stand-in for Minecraft's WeatherEffectRenderer (the game is not served here): while it rains, each client tick spawns
// the rain/snow particles around the camera; here they are only counted.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public class WeatherEffectRenderer {
    /** The rain/snow particles spawned so far. */
    public int rainParticles;

    public void tickRainParticles(ClientLevel level, Camera camera, int ticks) {
        if (!level.isRaining()) return;
        int count = 100;
        rainParticles += count;
    }
}
