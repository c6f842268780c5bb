// Stand-in for Minecraft's MinecraftServer (the game is not served here): the integrated server with one overworld and
// one player at the spawn; the caller drives its ticks.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int tickCount;

    public MinecraftServer() {
        ServerPlayer player = new ServerPlayer(overworld);
        BlockPos spawn = overworld.getSharedSpawnPos();
        player.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        player.resetFallDistance();
        overworld.addFreshEntity(player);
        playerList.getPlayers().add(player);
    }

    public ServerLevel overworld() { return overworld; }
    public Iterable<ServerLevel> getAllLevels() { return List.of(overworld); }
    public PlayerList getPlayerList() { return playerList; }
    public int getTickCount() { return tickCount; }

    /** Queues a task for the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** One tick: the level, the tasks queued before it, then END_SERVER_TICK. */
    public void tickServer() {
        tickCount++;
        overworld.tick();
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
