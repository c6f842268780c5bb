// Stand-in for Minecraft's ClientLevel (the game is not served here): the client's view of the server level's blocks,
// entities, clock and weather (one world, no network).
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(MinecraftServer server, ServerLevel shared) {
        super(server, shared, true);
    }
}
