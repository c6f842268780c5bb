// Stand-in for Minecraft's LocalPlayer (the game is not served here): the client's view of the one player. It shares
// the server player's inventory, menus and food, moves itself each tick and sends its position to the server player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;
    private final ServerPlayer serverPlayer;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer);
        this.minecraft = minecraft;
        this.serverPlayer = serverPlayer;
        copyFromServer();
    }

    public ServerPlayer serverPlayer() { return serverPlayer; }

    @Override
    public UUID getUUID() { return serverPlayer.getUUID(); }

    @Override
    public boolean isUsingItem() { return serverPlayer.isUsingItem(); }

    @Override
    public boolean hasEffect(Holder<MobEffect> effect) { return serverPlayer.hasEffect(effect); }

    @Override
    public boolean isOnFire() { return serverPlayer.isOnFire(); }

    @Override
    public void sendSystemMessage(Component message) { minecraft.chatLog.add(message.getString()); }

    public void sendOverlayMessage(Component message) { minecraft.chatLog.add(message.getString()); }

    @Override
    public void closeContainer() {
        serverPlayer.closeContainer();
        containerMenu = inventoryMenu;
    }

    /** The server's health: a drop starts the hurt effect, which lasts hurtDuration ticks. */
    public void hurtTo(float health) {
        if (health < getHealth()) hurtTime = hurtDuration = 10;
        setHealth(health);
    }

    public void respawn() {
        serverPlayer.level().getServer().getPlayerList().respawn(serverPlayer);
        copyFromServer();
    }

    private void copyFromServer() {
        setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        setYRot(serverPlayer.getYRot());
        setXRot(serverPlayer.getXRot());
        setHealth(serverPlayer.getHealth());
        setDeltaMovement(0, 0, 0);
    }

    /**
     * One tick: the hurt time counts down; movement: move by the delta movement (blocked by solid blocks, landing on
     * the ground), then work out the next delta from the forward input: walking, climbing when on a ladder, else
     * gravity. Then the server player takes the new position and rotation.
     */
    public void moveTick(float forward) {
        if (hurtTime > 0) hurtTime--;
        zza = forward;
        Vec3 d = getDeltaMovement();
        double x = getX() + d.x, y = getY(), z = getZ() + d.z;
        if (blocked(x, y, getZ())) x = getX();
        if (blocked(x, y, z)) z = getZ();
        y += d.y;
        boolean ground = d.y < 0 && solid(x, y, z);
        if (ground) y = Math.floor(y) + 1;
        else if (d.y > 0 && solid(x, y + getBbHeight(), z)) y = Math.floor(y + getBbHeight()) - getBbHeight();
        setPos(x, y, z);
        setOnGround(ground);
        double vy = ground ? 0 : d.y;
        double dy = onClimbable() ? (forward > 0 ? 0.2 : Math.max(vy - 0.08, -0.15)) : (vy - 0.08) * 0.98;
        double yaw = Math.toRadians(getYRot());
        setDeltaMovement(-Math.sin(yaw) * forward * 0.1, dy, Math.cos(yaw) * forward * 0.1);
        serverPlayer.setPos(x, y, z);
        serverPlayer.setYRot(getYRot());
        serverPlayer.setXRot(getXRot());
        serverPlayer.setShiftKeyDown(isShiftKeyDown());
    }

    private boolean blocked(double x, double y, double z) {
        return solid(x, y, z) || solid(x, y + 1, z);
    }

    private boolean solid(double x, double y, double z) {
        return level().getBlockState(BlockPos.containing(x, y, z)).blocksMotion();
    }
}
