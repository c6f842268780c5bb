// Stand-in for Minecraft's client (the game is not served here): window, options, font, HUD, sound and game mode,
// joined to a singleplayer (integrated) server or a remote-server stand-in. Ticks and frames are driven by the
// caller; the chat is kept as plain text lines in `chatLog`.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.WeatherEffectRenderer;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
    private static final double PICK_RANGE = 5.0;
    private static Minecraft instance;

    public final Path gameDirectory;
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public MultiPlayerGameMode gameMode;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public final WeatherEffectRenderer weatherEffectRenderer = new WeatherEffectRenderer();
    public HitResult hitResult;
    public Entity crosshairPickEntity;
    /** Every chat line as plain text, in order. */
    public final List<String> chatLog = new ArrayList<>();

    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private MinecraftServer server;
    private boolean remote;
    private ClientPacketListener connection;
    private AbstractContainerMenu shownMenu;
    private int rightClickDelay;
    private boolean wasUsing;

    public Minecraft(Path gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public Window getWindow() { return window; }
    public SoundManager getSoundManager() { return soundManager; }
    public ClientPacketListener getConnection() { return connection; }
    public boolean hasSingleplayerServer() { return server != null && !remote; }
    public MinecraftServer getSingleplayerServer() { return remote ? null : server; }

    /** Starts a new world on an integrated server and joins it. */
    public void startSingleplayer() {
        join(new MinecraftServer(), false, 0);
    }

    /** Joins a new remote-server stand-in (no integrated server) whose player list reports this latency. */
    public void connectToRemote(int latencyMs) {
        join(new MinecraftServer(), true, latencyMs);
    }

    private void join(MinecraftServer server, boolean remote, int latency) {
        this.server = server;
        this.remote = remote;
        ServerPlayer sp = server.getPlayerList().getPlayers().get(0);
        level = new ClientLevel(server, server.overworld());
        player = new LocalPlayer(this, level, sp);
        gameMode = new MultiPlayerGameMode(this, sp);
        connection = new ClientPacketListener(server, latency);
        shownMenu = sp.containerMenu;
        hitResult = null;
        crosshairPickEntity = null;
        window.reset();
        KeyMapping.releaseAll();
        setScreen(null);
        ClientCommandInternals.init(this);
    }

    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One client tick, then the server's tick. */
    public void tick() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        if (player != null) {
            syncFromServer();
            handleInput();
            if (screen != null) screen.tick();
            if (!player.isDeadOrDying()) {
                useItemInput();
                // Only the forward and back keys move the player, and it stands still while any
                // screen is open, whereas the game's movement input also covers strafing, jumping
                // and sneaking.
                float forward = screen != null ? 0 : (options.keyUp.isDown() ? 1 : 0) - (options.keyDown.isDown() ? 1 : 0);
                player.moveTick(forward);
            }
            gameRenderer.getMainCamera().setup(player);
            weatherEffectRenderer.tickRainParticles(level, gameRenderer.getMainCamera(), (int) level.getGameTime());
            pick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        // The server is ticked here, once after each client tick, whereas the game's integrated
        // server runs its ticks on its own thread.
        if (server != null) server.tickServer();
    }

    /** Health, messages, the open menu and death come from the server player. */
    private void syncFromServer() {
        // Health, messages, teleports and the open menu are copied straight from the server player
        // each tick instead of arriving as network packets as in the game.
        ServerPlayer sp = player.serverPlayer();
        player.hurtTo(sp.getHealth());
        player.totalExperience = sp.totalExperience;
        for (Component c : sp.pendingMessages) chatLog.add(c.getString());
        sp.pendingMessages.clear();
        if (sp.teleported) player.setPos(sp.getX(), sp.getY(), sp.getZ());
        sp.teleported = false;
        player.containerMenu = sp.containerMenu;
        if (sp.containerMenu != shownMenu) {
            shownMenu = sp.containerMenu;
            if (shownMenu != player.inventoryMenu) {
                // The title comes from the menu type alone, whereas the game titles the screen
                // with the name the server sends for the container.
                setScreen(new ContainerScreen(shownMenu, player.getInventory(),
                        Component.literal(shownMenu instanceof ShulkerBoxMenu ? "Shulker Box" : "Chest")));
            } else if (screen instanceof AbstractContainerScreen<?>) {
                setScreen(null);
            }
        }
        // An item use that has just ended makes a held use key wait the repeat delay before using again.
        boolean using = player.isUsingItem();
        if (wasUsing && !using) rightClickDelay = 4;
        wasUsing = using;
        if (player.isDeadOrDying() && !(screen instanceof DeathScreen)) setScreen(new DeathScreen());
    }

    /** Window input: keys go to the open screen (unless a listener vetoes them), else they click key mappings. */
    private void handleInput() {
        for (Window.Input in; (in = window.inputs.poll()) != null; ) {
            switch (in.kind()) {
                case "KEY_DOWN" -> {
                    boolean used = false;
                    Screen s = screen;
                    if (s != null) {
                        KeyEvent e = new KeyEvent(in.key(), 0, in.modifiers());
                        used = !ScreenKeyboardEvents.allowKeyPress(s).invoker().allowKeyPress(s, e) || s.keyPressed(e);
                    }
                    KeyMapping.set(InputConstants.Type.KEYSYM, in.key(), true, !used);
                }
                case "KEY_UP" -> KeyMapping.set(InputConstants.Type.KEYSYM, in.key(), false, false);
                case "CHAR" -> {
                    if (screen != null) screen.charTyped((char) in.key());
                }
                // With no screen open a click counts one click on the mapped mouse key but leaves
                // it not down, unlike the game, where a press also holds the mapping down until
                // release.
                case "CLICK" -> {
                    if (screen != null) screen.mouseClicked(new MouseButtonEvent(in.x(), in.y(), in.key(), in.modifiers()), false);
                    else KeyMapping.set(InputConstants.Type.MOUSE, in.key(), false, true);
                }
                case "SCROLL" -> {
                    if (screen != null) screen.mouseScrolled(in.x(), in.y(), 0, in.amount());
                }
            }
        }
    }

    /** The use key: a click, or holding it once the repeat delay is over, uses the held item; letting go stops. */
    private void useItemInput() {
        if (rightClickDelay > 0) rightClickDelay--;
        boolean click = false;
        while (options.keyUse.consumeClick()) click = true;
        if (screen == null && !player.isUsingItem() && (click || options.keyUse.isDown() && rightClickDelay == 0)) {
            startUseItem();
        } else if (player.isUsingItem() && !options.keyUse.isDown()) {
            gameMode.releaseUsingItem(player);
        }
    }

    /** Uses the held item on the block under the crosshair, else in the air; a held use key waits 4 ticks to repeat. */
    private void startUseItem() {
        rightClickDelay = 4;
        if (hitResult instanceof BlockHitResult b && b.getType() == HitResult.Type.BLOCK
                && gameMode.useItemOn(player, InteractionHand.MAIN_HAND, b).consumesAction()) return;
        gameMode.useItem(player, InteractionHand.MAIN_HAND);
    }

    /** The block (within reach) and the living entity (nearer than that block) under the crosshair. */
    private void pick() {
        Vec3 eye = gameRenderer.getMainCamera().position();
        Vec3 dir = gameRenderer.getMainCamera().forward();
        hitResult = null;
        BlockPos last = BlockPos.containing(eye.x, eye.y, eye.z);
        double reach = PICK_RANGE;
        // Points are sampled every 0.02 blocks along the view ray, stopping at the first new cell
        // that is not air or water, instead of the game's exact ray clip.
        for (double d = 0; d <= PICK_RANGE && hitResult == null; d += 0.02) {
            Vec3 p = eye.add(dir.scale(d));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            if (pos.equals(last)) continue;
            BlockState state = level.getBlockState(pos);
            if (!state.isAir() && !state.is(Blocks.WATER)) {
                hitResult = new BlockHitResult(p, face(last.getX() - pos.getX(), last.getY() - pos.getY(), last.getZ() - pos.getZ()), pos, false);
                reach = d;
            }
            last = pos;
        }
        if (hitResult == null) {
            Vec3 end = eye.add(dir.scale(PICK_RANGE));
            hitResult = BlockHitResult.miss(end, face(-dir.x, -dir.y, -dir.z), BlockPos.containing(end.x, end.y, end.z));
        }
        crosshairPickEntity = null;
        AABB area = new AABB(eye.x - reach, eye.y - reach, eye.z - reach, eye.x + reach, eye.y + reach, eye.z + reach);
        // Only living entities other than the player are candidates, while the game picks from any
        // entity that can be picked.
        List<LivingEntity> near = level.getEntitiesOfClass(LivingEntity.class, area, e -> e != player.serverPlayer() && !e.isRemoved());
        for (double d = 0; d <= reach && crosshairPickEntity == null; d += 0.02) {
            Vec3 p = eye.add(dir.scale(d));
            for (LivingEntity e : near) {
                if (e.getBoundingBox().contains(p.x, p.y, p.z)) crosshairPickEntity = e;
            }
        }
    }

    /** The direction nearest to (x, y, z). */
    private static Direction face(double x, double y, double z) {
        if (Math.abs(y) >= Math.abs(x) && Math.abs(y) >= Math.abs(z)) return y > 0 ? Direction.UP : Direction.DOWN;
        if (Math.abs(x) >= Math.abs(z)) return x > 0 ? Direction.EAST : Direction.WEST;
        return z > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    /**
     * Draws a frame of the GUI size: fog, the level view and screen effects, the HUD (overlays, then HUD elements),
     * then the open screen over it.
     */
    public BufferedImage renderFrame() {
        GuiGraphicsExtractor g = gui.newFrame(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        if (player != null) {
            Camera camera = gameRenderer.getMainCamera();
            camera.setup(player);
            gameRenderer.fog = FogRenderer.setupFog(camera, options.renderDistance().get(), DeltaTracker.ONE, 1f, level);
            gameRenderer.render(g, DeltaTracker.ONE);
        }
        gui.extractRenderState(g, DeltaTracker.ONE);
        Screen s = screen;
        if (s != null) {
            int mx = (int) window.mouseX, my = (int) window.mouseY;
            s.extractRenderState(g, mx, my, 1f);
            ScreenEvents.afterRender(s).invoker().afterRender(s, g, mx, my, 1f);
        }
        return g.getImage();
    }

    public void saveFrame(Path png) {
        try {
            ImageIO.write(renderFrame(), "png", png.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A chat line: one starting with "/" runs as a command (client commands first), else it is said in chat. */
    public boolean sendChat(String line) {
        if (!line.startsWith("/")) {
            // The line is only added to the local chat log under the player's name, not sent to a
            // server as in the game.
            chatLog.add("<" + player.getName().getString() + "> " + line);
            return true;
        }
        if (ClientCommandInternals.executeCommand(line.substring(1))) return true;
        chatLog.add("Unknown command: " + line.substring(1));
        return false;
    }

    public List<String> completions(String lineWithSlash) {
        return ClientCommandInternals.complete(lineWithSlash.startsWith("/") ? lineWithSlash.substring(1) : lineWithSlash);
    }
}
