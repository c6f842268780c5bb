// Stand-in for Fabric API's ClientCommandInternals: the client command dispatcher, run and completed from chat.
package net.fabricmc.fabric.impl.command.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import java.util.List;

public final class ClientCommandInternals {
    private static Minecraft client;
    private static CommandDispatcher<FabricClientCommandSource> activeDispatcher;

    private ClientCommandInternals() {}

    /** A new dispatcher for the joined world, filled by the registration callback. */
    public static void init(Minecraft mc) {
        client = mc;
        activeDispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(activeDispatcher, null);
    }

    public static CommandDispatcher<FabricClientCommandSource> getActiveDispatcher() {
        return activeDispatcher;
    }

    /** False when no client command has the line's first word; else runs it, a syntax error going to chat. */
    public static boolean executeCommand(String command) {
        if (activeDispatcher.getRoot().getChild(command.split(" ")[0]) == null) return false;
        Source source = new Source();
        try {
            activeDispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendError(Component.literal(e.getMessage()));
        }
        return true;
    }

    public static List<String> complete(String text) {
        return activeDispatcher.getCompletionSuggestions(text, new Source()).join().getList();
    }

    private static final class Source implements FabricClientCommandSource {
        @Override
        public void sendFeedback(Component message) {
            client.player.sendSystemMessage(message);
        }

        @Override
        public void sendError(Component message) {
            client.player.sendSystemMessage(Component.literal("§c").append(message));
        }

        @Override
        public Minecraft getClient() {
            return client;
        }
    }
}
