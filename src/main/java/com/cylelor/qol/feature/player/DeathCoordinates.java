/*
 * Posts a chat message with the block coordinates and dimension at the moment the player goes from
 * alive to dead. The change is found by comparing each tick's state with wasAlive.
 */
package com.cylelor.qol.feature.player;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;
import com.cylelor.qol.util.ClientTickHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;

public class DeathCoordinates extends AbstractFeature {

    private boolean wasAlive = true;

    public DeathCoordinates() { super("death_coordinates", FeatureCategory.PLAYER, Items.SKELETON_SKULL); }

    @Override
    public void registerClientHandlers() {
        ClientTickHelper.register(this::active, mc -> {
            boolean alive = !mc.player.isDeadOrDying() && mc.player.getHealth() > 0;
            if (wasAlive && !alive) {
                // Math.floor before the cast keeps negative positions on the right block, so -0.5
                // becomes -1 rather than 0.
                int x = (int) Math.floor(mc.player.getX());
                int y = (int) Math.floor(mc.player.getY());
                int z = (int) Math.floor(mc.player.getZ());
                // Only the path of the dimension id is shown.
                String dim = mc.level == null ? "?" : mc.level.dimension().identifier().getPath();
                mc.player.sendSystemMessage(Component.translatable(
                    "cukkooqol.msg.death", String.valueOf(x), String.valueOf(y), String.valueOf(z), dim));
            }
            wasAlive = alive;
        });
    }
}
