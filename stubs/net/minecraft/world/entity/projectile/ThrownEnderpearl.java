// Stand-in for Minecraft's ThrownEnderpearl (the game is not served here): a thrown pearl that flies under gravity and,
// hitting a block, brings its thrower there at the cost of 5 damage.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ThrownEnderpearl extends Entity {
    private final Entity owner;

    public ThrownEnderpearl(Level level, LivingEntity owner) {
        super(level, 0.25f, 0.25f);
        this.owner = owner;
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }

    public void shootFromRotation(float xRot, float yRot, float velocity) {
        double x = Math.toRadians(xRot), y = Math.toRadians(yRot);
        setDeltaMovement(new Vec3(-Math.sin(y) * Math.cos(x), -Math.sin(x), Math.cos(y) * Math.cos(x)).scale(velocity));
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 d = getDeltaMovement();
        setPos(getX() + d.x, getY() + d.y, getZ() + d.z);
        // Only the block at the pearl's position is checked, so the pearl never hits an entity,
        // unlike Minecraft, where hitting an entity also ends its flight.
        if (level().getBlockState(blockPosition()).blocksMotion()) onHit();
        else setDeltaMovement(d.scale(0.99).add(0, -0.03, 0));
    }

    protected void onHit() {
        if (level() instanceof ServerLevel sl && owner instanceof ServerPlayer player && !player.isDeadOrDying()) {
            player.teleportTo(getX(), blockPosition().getY() + 1, getZ());
            player.resetFallDistance();
            player.hurtServer(sl, sl.damageSources().enderPearl(), 5.0f);
        }
        discard();
    }
}
