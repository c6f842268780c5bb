// Stand-in for Minecraft's FogData (the game is not served here): the fog distances used for one frame.
package net.minecraft.client.renderer.fog;

public class FogData {
    public float renderDistanceStart;
    public float renderDistanceEnd;
}
