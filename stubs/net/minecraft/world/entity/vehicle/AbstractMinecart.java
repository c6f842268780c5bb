// Stand-in for Minecraft's AbstractMinecart (the game is not served here): a cart that rolls along rails no faster than
// its top speed and slows down by itself; off the rails the ground brakes it.
package net.minecraft.world.entity.vehicle;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractMinecart extends Entity {
    protected AbstractMinecart(Level level, double x, double y, double z) {
        super(level, 0.98f, 0.7f);
        setPos(x, y, z);
    }

    /** Top speed in blocks per tick: 8 blocks a second, half that in water. */
    protected double getMaxSpeed(ServerLevel level) { return (isInWater() ? 4.0 : 8.0) / 20.0; }

    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel sl)) return;
        Vec3 d = getDeltaMovement();
        if (!sl.getBlockState(blockPosition()).is(Blocks.RAIL)) d = d.scale(0.5);
        double max = getMaxSpeed(sl);
        setPos(getX() + Mth.clamp(d.x, -max, max), getY(), getZ() + Mth.clamp(d.z, -max, max));
        setDeltaMovement(d.scale(0.96));
    }
}
