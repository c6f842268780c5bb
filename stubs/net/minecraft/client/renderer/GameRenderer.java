// Stand-in for Minecraft's GameRenderer (the game is not served here): holds the main camera, the fog of the last
// frame and the view rotation it drew the level with (the camera's, tilted while the player is hurt), and draws the
// screen effects.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.fog.FogData;

import org.joml.Quaternionf;

public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private final ScreenEffectRenderer screenEffectRenderer;
    /** The fog the last frame was drawn with. */
    public FogData fog;
    /** The rotation the last frame viewed the level with. */
    public final Quaternionf viewRotation = new Quaternionf();

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        screenEffectRenderer = new ScreenEffectRenderer(minecraft);
    }

    public Camera getMainCamera() { return mainCamera; }

    /** The level as the camera sees it, then the screen effects over it. */
    public void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        viewRotation.set(mainCamera.rotation());
        bobHurt(viewRotation, deltaTracker.getGameTimeDeltaPartialTick(false));
        screenEffectRenderer.renderScreenEffect(graphics);
    }

    /** The hurt effect: the view rolls up to 14 degrees, easing out as the player's hurt time runs down. */
    private void bobHurt(Quaternionf view, float partialTick) {
        LocalPlayer player = minecraft.player;
        float t = player.hurtTime - partialTick;
        if (t < 0) return;
        t /= player.hurtDuration;
        view.rotateZ((float) Math.toRadians(-Math.sin(t * t * t * t * Math.PI) * 14));
    }
}
