// Stand-in for Minecraft's FogRenderer (the game is not served here): works out each frame's fog, short with the
// camera under water, else at the edge of the render distance.
package net.minecraft.client.renderer.fog;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

public class FogRenderer {
    public static FogData setupFog(Camera camera, int renderDistance, DeltaTracker deltaTracker, float partialTick, ClientLevel level) {
        FogData data = new FogData();
        var p = camera.position();
        if (level.getBlockState(BlockPos.containing(p.x, p.y, p.z)).is(Blocks.WATER)) {
            data.renderDistanceStart = -8f;
            data.renderDistanceEnd = 24f;
        } else {
            data.renderDistanceEnd = renderDistance * 16f;
            data.renderDistanceStart = data.renderDistanceEnd - 16f;
        }
        return data;
    }
}
