package com.cylelor.qol.feature.player;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Items;

/**
 * Every 300 server ticks, looks for levels at night without rain while players are online,
 * and moves such a level's day clock on to the next morning.
 */
public class DaytimeWithoutSleep extends AbstractFeature {

    private int counter = 0;

    public DaytimeWithoutSleep() { super("daytime_without_sleep", FeatureCategory.PLAYER, Items.CLOCK); }

    @Override
    public void registerCommonHandlers() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (!active()) return;
            // The check runs once every 300 server ticks; the counter keeps counting while the
            // feature is active and is reset after each check.
            if (++counter < 300) return;
            counter = 0;
            for (ServerLevel level : server.getAllLevels()) {
                // Modulo 24000 reduces the clock to a time of day, so the 13000 to 23000 window
                // covers night on any day.
                long t = level.getDefaultClockTime() % 24000L;
                if (t > 13000L && t < 23000L && !level.isRaining() && !server.getPlayerList().getPlayers().isEmpty()) {
                    level.setDayTime(level.getDefaultClockTime() + 24000L - t);
                }
            }
        });
    }
}
