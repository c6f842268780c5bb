// Stand-in for Minecraft's FogRenderer (the game is not served here): works out each frame's fog, shortest for a
// blinded or darkened camera entity (in water too), short with the camera under water, else at the edge of the render
// distance.
package net.minecraft.client.renderer.fog;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FogType;

public class FogRenderer {
    public static FogData setupFog(Camera camera, int renderDistance, DeltaTracker deltaTracker, float partialTick, ClientLevel level) {
        FogData data = new FogData();
        if (camera.entity() instanceof LivingEntity e && (e.hasEffect(MobEffects.BLINDNESS) || e.hasEffect(MobEffects.DARKNESS))) {
            data.renderDistanceStart = 0f;
            data.renderDistanceEnd = 5f;
        } else if (camera.getFluidInCamera() == FogType.WATER) {
            data.renderDistanceStart = -8f;
            data.renderDistanceEnd = 24f;
        } else {
            data.renderDistanceEnd = renderDistance * 16f;
            data.renderDistanceStart = data.renderDistanceEnd - 16f;
        }
        return data;
    }
}
