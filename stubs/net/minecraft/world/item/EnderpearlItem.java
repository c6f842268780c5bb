// Stand-in for Minecraft's EnderpearlItem (the game is not served by a registry): using it throws a ThrownEnderpearl
// where the player looks.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.level.Level;

public class EnderpearlItem extends Item {
    public EnderpearlItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ThrownEnderpearl pearl = new ThrownEnderpearl(level, player);
        pearl.shootFromRotation(player.getXRot(), player.getYRot(), 1.5f);
        level.addFreshEntity(pearl);
        player.getItemInHand(hand).shrink(1);
        return InteractionResult.SUCCESS;
    }
}
