// Stand-in for Minecraft's PlayerList (the game is not served here): the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() { return players; }

    /** Brings a (dead) player back at the spawn with full health; the same player object lives on. */
    public ServerPlayer respawn(ServerPlayer player) {
        BlockPos spawn = player.level().getSharedSpawnPos();
        player.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        player.setDeltaMovement(0, 0, 0);
        player.resetFallDistance();
        player.setHealth(player.getMaxHealth());
        return player;
    }
}
