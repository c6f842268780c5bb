// Stand-in for Minecraft's MultiPlayerGameMode (no network here): the client side of the player's actions, run
// through the client's Fabric callbacks and then on the server player, as the game sends them to the server.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private final ServerPlayer serverPlayer;

    public MultiPlayerGameMode(Minecraft minecraft, ServerPlayer serverPlayer) {
        this.minecraft = minecraft;
        this.serverPlayer = serverPlayer;
    }

    public boolean destroyBlock(BlockPos pos) {
        return serverPlayer.gameMode.destroyBlock(pos);
    }

    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        InteractionResult r = UseBlockCallback.EVENT.invoker().interact(player, minecraft.level, hand, hit);
        if (r == InteractionResult.FAIL) return r;
        return serverPlayer.gameMode.useItemOn(serverPlayer, serverPlayer.level(), serverPlayer.getItemInHand(hand), hand, hit);
    }

    public InteractionResult useItem(LocalPlayer player, InteractionHand hand) {
        InteractionResult r = UseItemCallback.EVENT.invoker().interact(player, minecraft.level, hand);
        if (r == InteractionResult.FAIL) return r;
        return serverPlayer.gameMode.useItem(serverPlayer, serverPlayer.level(), serverPlayer.getItemInHand(hand), hand);
    }

    public void releaseUsingItem(Player player) {
        serverPlayer.stopUsingItem();
    }

    /**
     * A click in the open menu (the inventory menu when none is open); a click for another container id, or in a menu
     * that is no longer valid, is ignored.
     */
    public void handleContainerInput(int containerId, int slotId, int button, ContainerInput input, Player player) {
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        if (menu.containerId != containerId || !menu.stillValid(serverPlayer)) return;
        menu.clicked(slotId, button, input, serverPlayer);
    }
}
