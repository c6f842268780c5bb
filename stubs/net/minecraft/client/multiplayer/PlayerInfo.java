// Stand-in for Minecraft's PlayerInfo (the game is not served here): one player-list entry and its latency.
package net.minecraft.client.multiplayer;

import java.util.UUID;

public class PlayerInfo {
    private final UUID profileId;
    private final int latency;

    public PlayerInfo(UUID profileId, int latency) {
        this.profileId = profileId;
        this.latency = latency;
    }

    public UUID getProfileId() { return profileId; }
    public int getLatency() { return latency; }
}
