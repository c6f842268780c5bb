// Stand-in for Minecraft's Entity (the game is not served here): something with a position, rotation, motion and box in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private final float bbWidth, bbHeight;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public double xOld, yOld, zOld;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround, removed, shiftKeyDown;
    public int tickCount;
    private int remainingFireTicks;

    protected Entity(Level level, float bbWidth, float bbHeight) {
        this.level = level;
        this.bbWidth = bbWidth;
        this.bbHeight = bbHeight;
    }

    public Level level() { return level; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public UUID getUUID() { return uuid; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean isSpectator() { return false; }
    public boolean isOnFire() { return remainingFireTicks > 0; }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getBbWidth() { return bbWidth; }
    public float getBbHeight() { return bbHeight; }
    public float getEyeHeight() { return bbHeight * 0.85f; }
    public double getEyeY() { return y + getEyeHeight(); }

    public AABB getBoundingBox() {
        double r = bbWidth / 2.0;
        return new AABB(x - r, y, z - r, x + r, y + bbHeight, z + r);
    }

    /**
     * Only the block at eye height counts, and only plain water, unlike Minecraft, where any water
     * touching the bounding box makes this true.
     */
    public boolean isInWater() { return level.getBlockState(BlockPos.containing(x, getEyeY(), z)).is(Blocks.WATER); }

    /** Damage dealt on the server; true when it took effect (plain entities take none). */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    public Component getName() { return Component.literal(getClass().getSimpleName()); }
    public Component getDisplayName() { return getName(); }

    public void tick() {
        xOld = x;
        yOld = y;
        zOld = z;
        tickCount++;
        // Burning only counts down here and deals no damage, unlike Minecraft, where a burning
        // entity takes fire damage.
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (level instanceof ServerLevel) checkInsideBlocks();
    }

    /** Each block the entity's box is in acts on it (a cactus hurts it). */
    protected void checkInsideBlocks() {
        // The box is used unshrunk, unlike Minecraft, which deflates it slightly first, so a box
        // whose top lies exactly on a block boundary also touches the block above.
        AABB box = getBoundingBox();
        for (int x = Mth.floor(box.minX); x <= Mth.floor(box.maxX); x++)
            for (int y = Mth.floor(box.minY); y <= Mth.floor(box.maxY); y++)
                for (int z = Mth.floor(box.minZ); z <= Mth.floor(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);
                    state.getBlock().entityInside(state, level, pos, this);
                }
    }
}
