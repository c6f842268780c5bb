// Stand-in for Minecraft's ClientPacketListener (no network here): the connection's player list, read from the
// server's players, each with the connection's latency.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final MinecraftServer server;
    private final int latency;

    public ClientPacketListener(MinecraftServer server, int latency) {
        this.server = server;
        this.latency = latency;
    }

    public PlayerInfo getPlayerInfo(UUID id) {
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            if (p.getUUID().equals(id)) return new PlayerInfo(id, latency);
        }
        return null;
    }
}
