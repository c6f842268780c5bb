// Stand-in for Minecraft's GameRenderer (the game is not served here): holds the main camera and the fog of the
// last frame.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.fog.FogData;

public class GameRenderer {
    private final Camera mainCamera = new Camera();
    /** The fog the last frame was drawn with. */
    public FogData fog;

    public Camera getMainCamera() { return mainCamera; }
}
