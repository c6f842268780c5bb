// Stand-in for Minecraft's ServerLevel (the game is not served here): the server's level, ticked by the server:
// clocks, scheduled block ticks, then entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server) {
        super(server, null, false);
    }

    /** The day clock (0 = morning, 13000-23000 = night, repeating every 24000). */
    public long getDefaultClockTime() { return getDayTime(); }

    public void setDayTime(long time) { getLevelData().setDayTime(time); }

    public void tick() {
        getLevelData().setGameTime(getGameTime() + 1);
        setDayTime(getDayTime() + 1);
        long now = getGameTime();
        List<BlockPos> due = scheduledTicks.entrySet().stream().filter(e -> e.getValue() <= now).map(Map.Entry::getKey).toList();
        for (BlockPos pos : due) {
            scheduledTicks.remove(pos);
            BlockState state = getBlockState(pos);
            state.getBlock().tick(state, this, pos, getRandom());
        }
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }
}
