// Stand-in for Minecraft's ServerPlayer (the game is not served here): the player on the server side; its position
// comes from the client's player each tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuProvider;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    /** System messages not yet shown by the client. */
    public final List<Component> pendingMessages = new ArrayList<>();
    /** Set by a server-side move the client has not taken yet. */
    public boolean teleported;
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level, null);
    }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    /** Opens the provider's menu as the player's container menu, with a new container id. */
    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        return OptionalInt.of(containerCounter);
    }

    /** An open menu that is no longer valid is closed. */
    @Override
    public void tick() {
        super.tick();
        if (!containerMenu.stillValid(this)) closeContainer();
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
        teleported = true;
    }

    @Override
    public void sendSystemMessage(Component message) { pendingMessages.add(message); }
}
