/*
 * On the server, restocks every villager in all levels once every 1200 ticks while the feature is
 * active. The tick counter is shared across all levels and only counts ticks while the feature is
 * on.
 */
package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.CylelorQoL;
import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.Items;

public class VillagerTradeRefill extends AbstractFeature {
    private int tickCounter = 0;

    public VillagerTradeRefill() {
        super("villager_trade_refill", FeatureCategory.INVENTORY, Items.EMERALD);
    }

    @Override
    public void registerCommonHandlers() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (!active()) return;
            // The pre-increment makes the 1200th active tick run the restock, which at 20 ticks
            // per second is once a minute.
            if (++tickCounter < 1200) return;
            tickCounter = 0;
            server.getAllLevels().forEach(level -> level.getAllEntities().forEach(e -> {
                if (e instanceof Villager v) {
                    // Catching Throwable makes a failing villager only log at debug level, so the
                    // loop goes on to the rest.
                    try { v.restock(); } catch (Throwable t) {
                        CylelorQoL.LOGGER.debug("villager restock fail: {}", t.toString());
                    }
                }
            }));
        });
    }
}
