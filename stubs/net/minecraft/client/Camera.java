// Stand-in for Minecraft's Camera (the game is not served here): sits at an entity's eyes with its rotation.
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private boolean initialized;
    private Entity entity;
    private Vec3 position = new Vec3(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();
    private float yRot, xRot;

    public void setup(Entity entity) {
        this.entity = entity;
        position = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
        yRot = entity.getYRot();
        xRot = entity.getXRot();
        // Camera space looks along -Z; this turns it to the entity's look direction (yaw 0 = +Z, pitch > 0 = down).
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yRot), (float) -Math.toRadians(xRot), 0f);
        initialized = true;
    }

    public boolean isInitialized() { return initialized; }
    public Vec3 position() { return position; }
    public Entity entity() { return entity; }

    public FogType getFluidInCamera() {
        return entity.level().getBlockState(BlockPos.containing(position.x, position.y, position.z)).is(Blocks.WATER) ? FogType.WATER : FogType.NONE;
    }
    public Quaternionf rotation() { return rotation; }

    /** The unit vector the camera looks along. */
    public Vec3 forward() {
        double y = Math.toRadians(yRot), x = Math.toRadians(xRot);
        return new Vec3(-Math.sin(y) * Math.cos(x), -Math.sin(x), Math.cos(y) * Math.cos(x));
    }
}
