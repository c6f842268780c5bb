/*
 * Exercises client-side features by acting as the player through the window: key presses, mouse
 * clicks and moves, ticks and rendered frames. Most tests loop over ON_OFF, building a fresh world
 * with just the tested feature on, or with all features off, and expect vanilla behaviour in the
 * off pass. Some add one more run for a second case. Helpers place blocks, open a chest or the
 * inventory, find slot centres in window pixels, and check text recorded in the frame's draw
 * calls.
 */
package com.cylelor.qol.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylelor.qol.TestGame;
import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.hud.LowHealthSound;
import com.cylelor.qol.feature.player.AfkNotify;
import com.cylelor.qol.feature.player.AutoRespawn;
import com.cylelor.qol.mixin.client.AbstractContainerScreenAccessor;
import com.mojang.blaze3d.platform.InputConstants;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Issue 6: the client features, each on and off, acting as the player through the window, ticks and frames. */
class ClientFeaturesTest {
    /**
     * true comes first, so each loop runs the on pass, then the off pass on a fresh world.
     */
    private static final boolean[] ON_OFF = {true, false};
    private Minecraft mc;
    private ServerPlayer sp;
    private Inventory inv;

    /** A fresh world with only this feature on (or none). */
    private void world(String feature, boolean on) {
        mc = TestGame.newWorld();
        // sp is the server-side player, used below to deal damage, set health and query entities
        // in the server level.
        sp = mc.player.serverPlayer();
        inv = mc.player.getInventory();
        // Every other feature is switched off, so nothing else affects the outcome.
        TestGame.features(on, feature);
    }

    /**
     * Places the block's default state with neighbour updates.
     */
    private void set(int x, int y, int z, Block block) { mc.level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState()); }

    private void tap(int key, int mods) {
        // The tick after the press lets the key be handled; the tick after the release lets the
        // game see it up again before the next step.
        mc.getWindow().pressKey(key, mods);
        TestGame.ticks(1);
        mc.getWindow().releaseKey(key);
        TestGame.ticks(1);
    }

    /** Right-clicks a chest two blocks ahead; the server opens its menu and the client its screen. */
    private ContainerScreen openChest() {
        set(0, 1, 2, Blocks.CHEST);
        // A 30° downward pitch aims the crosshair at the chest two blocks ahead.
        mc.player.setXRot(30);
        TestGame.ticks(1);
        mc.getWindow().click(0, 0, GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        // Two ticks give the server time to open the menu and the client its screen.
        TestGame.ticks(2);
        return assertInstanceOf(ContainerScreen.class, mc.screen);
    }

    /** Opens the player's own inventory screen over the inventory menu, as the game's inventory key does. */
    private ContainerScreen openInventory() {
        // Built directly over inventoryMenu, whose slots 9–35 are the main inventory and 36–44 the
        // hotbar.
        mc.setScreen(new ContainerScreen(mc.player.inventoryMenu, inv, Component.literal("Inventory")));
        return (ContainerScreen) mc.screen;
    }

    /** The window position of a slot's centre: x, y. */
    private int[] at(ContainerScreen s, int slot) {
        Slot sl = s.getMenu().getSlot(slot);
        var acc = (AbstractContainerScreenAccessor) s;
        // Slot x and y are relative to the screen's top-left corner; adding leftPos and topPos
        // gives window coordinates, and +8 reaches the middle of a 16-pixel slot.
        return new int[] {acc.cukkooqol$getLeftPos() + sl.x + 8, acc.cukkooqol$getTopPos() + sl.y + 8};
    }

    private static List<Item> items(AbstractContainerMenu m, int... slots) {
        // Item type per requested slot, in the given order, with Items.AIR for empty slots.
        return Arrays.stream(slots).mapToObj(i -> m.getSlot(i).getItem().getItem()).toList();
    }

    private boolean drew(String text) {
        // Renders one frame and checks whether any recorded draw call has exactly this text.
        mc.renderFrame();
        return mc.gui.drawn.stream().anyMatch(d -> d.what().equals(text));
    }

    private void kill() {
        // 100 damage is far above the 20 health of a fresh player, so the generic hit kills; the
        // tick lets the client react to the death.
        sp.hurtServer(sp.level(), sp.level().damageSources().generic(), 100);
        TestGame.ticks(1);
    }

    @Test
    void autoToolRefill() {
        for (boolean on : ON_OFF) {
            world("auto_tool_refill", on);
            ItemStack worn = new ItemStack(Items.DIAMOND_PICKAXE);
            // Two durability points left, which auto_tool_refill treats as worn out on the next
            // tick without any use.
            worn.setDamageValue(worn.getMaxDamage() - 2);
            inv.setItem(0, worn);
            inv.setItem(20, new ItemStack(Items.DIAMOND_PICKAXE));
            TestGame.ticks(1);
            // On, the main hand holds the undamaged pickaxe from slot 20; off, the worn one stays.
            assertEquals(on ? 0 : worn.getMaxDamage() - 2, mc.player.getMainHandItem().getDamageValue());
        }
        world("auto_tool_refill", true);
        ItemStack worn = new ItemStack(Items.DIAMOND_PICKAXE);
        worn.setDamageValue(worn.getMaxDamage() - 2);
        inv.setItem(0, worn);
        // Second case: dirt in hotbar slot 4 and the spare pickaxe only in the offhand. The refill
        // must take the offhand pickaxe and leave the dirt where it is.
        inv.setItem(4, new ItemStack(Items.DIRT, 12));
        inv.setItem(Inventory.SLOT_OFFHAND, new ItemStack(Items.DIAMOND_PICKAXE));
        TestGame.ticks(1);
        assertEquals(List.of(Items.DIAMOND_PICKAXE, Items.DIRT), List.of(mc.player.getMainHandItem().getItem(), inv.getItem(4).getItem()));
        assertEquals(0, mc.player.getMainHandItem().getDamageValue());
    }

    @Test
    void trashSlot() {
        for (boolean on : ON_OFF) {
            world("trash_slot", on);
            inv.setItem(9, new ItemStack(Items.DIRT, 5));
            ContainerScreen s = openChest();
            // With a three-row chest, menu slots 0–26 are the chest, 27–53 inventory slots 9–35
            // and 54–62 the hotbar; slot 27 holds the dirt.
            int[] p = at(s, 27);
            // A left-click lifts all 5 dirt onto the cursor.
            mc.getWindow().click(p[0], p[1], 0);
            TestGame.ticks(1);
            assertEquals(5, s.getMenu().getCarried().getCount());
            // Delete with a stack carried: on, the cursor empties and the 5 items land as item
            // entities within the 9-block box; off, nothing is thrown.
            tap(GLFW.GLFW_KEY_DELETE, 0);
            assertEquals(on, s.getMenu().getCarried().isEmpty());
            List<ItemEntity> thrown = sp.level().getEntitiesOfClass(ItemEntity.class, new AABB(-9, -9, -9, 9, 9, 9), e -> true);
            assertEquals(on ? 5 : 0, thrown.stream().mapToInt(e -> e.getItem().getCount()).sum());
        }
    }

    @Test
    void inventorySort() {
        for (boolean on : ON_OFF) {
            world("inventory_sort", on);
            inv.setItem(9, new ItemStack(Items.STONE));
            inv.setItem(12, new ItemStack(Items.DIRT));
            inv.setItem(30, new ItemStack(Items.BREAD));
            inv.setItem(0, new ItemStack(Items.STONE));
            inv.setItem(1, new ItemStack(Items.BREAD));
            AbstractContainerMenu m = openChest().getMenu();
            // The chest gets stone and bread too, so the later check on chest slots 0 and 1 shows
            // the chest is not sorted.
            m.getSlot(0).set(new ItemStack(Items.STONE));
            m.getSlot(1).set(new ItemStack(Items.BREAD));
            tap(GLFW.GLFW_KEY_R, 0);
            // Menu slots 27–30 and 48 are inventory slots 9–12 and 30. On, bread, dirt and stone
            // are packed at the front; off, dirt stays at 12 and bread at 30.
            assertEquals(on ? List.of(Items.BREAD, Items.DIRT, Items.STONE, Items.AIR, Items.AIR)
                    : List.of(Items.STONE, Items.AIR, Items.AIR, Items.DIRT, Items.BREAD), items(m, 27, 28, 29, 30, 48));
            // Hotbar slots 0 and 1 (menu 54, 55) and chest slots 0 and 1 are unchanged in both
            // passes.
            assertEquals(List.of(Items.STONE, Items.BREAD, Items.STONE, Items.BREAD), items(m, 54, 55, 0, 1));
        }
        world("inventory_sort", true);
        inv.setItem(0, new ItemStack(Items.STONE));
        inv.setItem(9, new ItemStack(Items.WHEAT));
        inv.setItem(20, new ItemStack(Items.BREAD));
        inv.setItem(30, new ItemStack(Items.DIAMOND));
        AbstractContainerMenu m = openInventory().getMenu();
        // Rebound in the controls, the key mapping answers to its new key only.
        KeyMapping sort = KeyMapping.ALL.stream().filter(k -> k.getName().equals("key.cukkooqol.sort")).findFirst().orElseThrow();
        sort.setKey(new InputConstants.Key(InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G));
        tap(GLFW.GLFW_KEY_R, 0);
        assertEquals(Items.WHEAT, m.getSlot(9).getItem().getItem());
        tap(GLFW.GLFW_KEY_G, 0);
        // The default key is restored before the assertion, so a failure cannot leave G bound for
        // later tests.
        sort.setKey(sort.getDefaultKey());
        // In the inventory menu, 9–12 start the main inventory and 36 is hotbar slot 0. The hotbar
        // stone stays, and the other three are packed as bread, diamond, wheat.
        assertEquals(List.of(Items.BREAD, Items.DIAMOND, Items.WHEAT, Items.AIR, Items.STONE), items(m, 9, 10, 11, 12, 36));
    }

    @Test
    void fastChestTransfer() {
        for (boolean on : ON_OFF) {
            world("fast_chest_transfer", on);
            inv.setItem(9, new ItemStack(Items.DIRT, 10));
            inv.setItem(10, new ItemStack(Items.STONE, 10));
            inv.setItem(0, new ItemStack(Items.BREAD, 5));
            AbstractContainerMenu m = openChest().getMenu();
            // 25 of the chest's 27 slots are filled, leaving room for exactly two stacks.
            for (int i = 0; i < 25; i++) m.getSlot(i).set(new ItemStack(Items.DIAMOND_PICKAXE));
            tap(GLFW.GLFW_KEY_X, 0);
            // On, dirt and stone move into chest slots 25 and 26 and leave inventory slots 27 and
            // 28 empty; off, they stay there.
            assertEquals(on ? List.of(Items.DIRT, Items.STONE, Items.AIR, Items.AIR) : List.of(Items.AIR, Items.AIR, Items.DIRT, Items.STONE),
                    items(m, 25, 26, 27, 28));
            // The hotbar bread is not moved in either pass.
            assertEquals(5, inv.getItem(0).getCount());
        }
        world("fast_chest_transfer", true);
        inv.setItem(9, new ItemStack(Items.DIRT, 10));
        inv.setItem(0, new ItemStack(Items.BREAD, 5));
        AbstractContainerMenu m = openInventory().getMenu();
        // With only the inventory screen open, X moves nothing: dirt stays in slot 9 and bread in
        // hotbar slot 36.
        tap(GLFW.GLFW_KEY_X, 0);
        assertEquals(List.of(Items.DIRT, Items.AIR, Items.BREAD), items(m, 9, 10, 36));
    }

    /** In a chest screen and in the player's own inventory screen. */
    @Test
    void hotbarSwap() {
        for (boolean on : ON_OFF) {
            // Each feature state is tried in a chest screen and then in the inventory screen, each
            // on a fresh world.
            for (boolean chest : ON_OFF) {
                world("hotbar_swap", on);
                inv.setItem(0, new ItemStack(Items.DIAMOND));
                inv.setItem(27, new ItemStack(Items.DIRT));
                if (chest) openChest();
                else openInventory();
                tap(GLFW.GLFW_KEY_V, 0);
                // V swaps hotbar slot 0 with inventory slot 27, the first slot of the main
                // inventory's bottom row.
                assertEquals(on ? List.of(Items.DIRT, Items.DIAMOND) : List.of(Items.DIAMOND, Items.DIRT),
                        List.of(inv.getItem(0).getItem(), inv.getItem(27).getItem()));
                // The chat confirmation appears only when the swap happened.
                assertEquals(on, mc.chatLog.contains("Hotbar swapped"));
            }
        }
    }

    @Test
    void autoEat() {
        for (boolean on : ON_OFF) {
            world("auto_eat", on);
            // Food 10 with three bread in hotbar slot 3; 50 ticks leave time to select, eat and
            // switch back.
            mc.player.getFoodData().setFoodLevel(10);
            inv.setItem(3, new ItemStack(Items.BREAD, 3));
            TestGame.ticks(50);
            // One bread adds 5, taking food from 10 to 15, and the selection returns to slot 0 in
            // both passes.
            assertEquals(on ? 15 : 10, mc.player.getFoodData().getFoodLevel());
            assertEquals(on ? 2 : 3, inv.getItem(3).getCount());
            assertEquals(0, inv.getSelectedSlot());
            // At 14 the food level stays put, so auto_eat starts eating somewhere between 10 and
            // 14.
            mc.player.getFoodData().setFoodLevel(14);
            TestGame.ticks(50);
            assertEquals(14, mc.player.getFoodData().getFoodLevel());
        }
    }

    @Test
    void chestSearch() {
        for (boolean on : ON_OFF) {
            world("chest_search", on);
            ContainerScreen s = openChest();
            s.getMenu().getSlot(0).set(new ItemStack(Items.DIAMOND));
            s.getMenu().getSlot(1).set(new ItemStack(Items.DIRT));
            int[] dia = at(s, 0), dirt = at(s, 1);
            // Frame before the search, kept to compare pixel colours at the slot centres.
            BufferedImage plain = mc.renderFrame();
            // Ctrl+F opens the search field, then d, i and a type the query.
            tap(GLFW.GLFW_KEY_F, GLFW.GLFW_MOD_CONTROL);
            for (int key : new int[] {GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_I, GLFW.GLFW_KEY_A}) tap(key, 0);
            // The search label, a fixed prefix followed by the query, is drawn only when the
            // feature is on.
            assertEquals(on, drew("\ud83d\udd0d dia"));
            BufferedImage searched = mc.renderFrame();
            // The matching diamond slot looks the same while the non-matching dirt slot changes
            // colour, and only when on.
            assertEquals(plain.getRGB(dia[0], dia[1]), searched.getRGB(dia[0], dia[1]));
            assertEquals(on, plain.getRGB(dirt[0], dirt[1]) != searched.getRGB(dirt[0], dirt[1]));
            if (!on) continue;
            // Backspace drops the last character, leaving di.
            tap(GLFW.GLFW_KEY_BACKSPACE, 0);
            assertTrue(drew("\ud83d\udd0d di"));
            // Escape clears the search: dirt looks as before and the chest screen stays open
            // instead of closing.
            tap(GLFW.GLFW_KEY_ESCAPE, 0);
            assertEquals(plain.getRGB(dirt[0], dirt[1]), mc.renderFrame().getRGB(dirt[0], dirt[1]));
            assertInstanceOf(ContainerScreen.class, mc.screen);
        }
    }

    @Test
    void shulkerPreview() {
        for (boolean on : ON_OFF) {
            world("shulker_preview", on);
            ItemStack box = new ItemStack(Items.SHULKER_BOX);
            Item[] content = {Items.DIAMOND, Items.DIRT, Items.STONE, Items.BREAD, Items.EMERALD, Items.FEATHER, Items.REDSTONE};
            // Seven stacks of three items each, more than the preview is expected to list.
            box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(
                    Arrays.stream(content).map(i -> new ItemStack(i, 3)).toList()));
            ContainerScreen s = openChest();
            s.getMenu().getSlot(0).set(box);
            int[] p = at(s, 0);
            // Hovering over slot 0 is what brings up the preview.
            mc.getWindow().moveMouse(p[0], p[1]);
            // The first item, the fifth and an ellipsis are drawn when on; the sixth, feather, is
            // not drawn in either pass, so the preview stops after five.
            for (String line : List.of("3x Diamond", "3x Emerald", "...")) assertEquals(on, drew(line), line);
            assertFalse(drew("3x Feather"));
        }
    }

    @Test
    void fastLadder() {
        for (boolean on : ON_OFF) {
            world("fast_ladder", on);
            // A ladder column from y 1 to 9 against stone, with pitch -30 looking up while W is
            // held.
            for (int y = 1; y <= 9; y++) {
                set(0, y, 0, Blocks.LADDER);
                set(0, y, 1, Blocks.STONE);
            }
            mc.player.setXRot(-30);
            mc.getWindow().pressKey(GLFW.GLFW_KEY_W, 0);
            double[] climb = new double[2];
            // Four ticks to get moving, then the height change over one tick is recorded. The
            // second round looks down at pitch 30 with W still held.
            for (int i = 0; i < 2; i++) {
                TestGame.ticks(4);
                double y = mc.player.getY();
                TestGame.ticks(1);
                climb[i] = mc.player.getY() - y;
                mc.player.setXRot(30);
            }
            // On, the player climbs 0.25 per tick looking up and descends 0.25 looking down; off,
            // both rounds climb 0.2 per tick.
            assertEquals(on ? 0.25 : 0.2, climb[0], 1e-6);
            assertEquals(on ? -0.25 : 0.2, climb[1], 1e-6);
        }
    }

    @Test
    void afkNotify() {
        for (boolean on : ON_OFF) {
            world("afk_notify", on);
            // One idle minute is 1200 ticks at 20 ticks a second.
            ConfigManager.setSetting(AfkNotify.IDLE_MINUTES, 1);
            String start = Component.translatable("cukkooqol.msg.afk_start").getString();
            tap(GLFW.GLFW_KEY_W, 0); // a step starts the idle count afresh
            mc.chatLog.clear();
            // 1199 ticks is one short of the minute, so no message yet.
            TestGame.ticks(1199);
            assertTrue(mc.chatLog.isEmpty());
            // Past the minute, the start message appears exactly once, not once per extra tick.
            TestGame.ticks(1300);
            assertEquals(on ? List.of(start) : List.of(), mc.chatLog);
            // Moving again ends the idle state and sends the end message.
            tap(GLFW.GLFW_KEY_W, 0);
            assertEquals(on, mc.chatLog.contains(Component.translatable("cukkooqol.msg.afk_end").getString()));
        }
    }

    @Test
    void autoRespawn() {
        for (boolean on : ON_OFF) {
            world("auto_respawn", on);
            // Respawn after 3 ticks.
            ConfigManager.setSetting(AutoRespawn.DELAY_TICKS, 3);
            // kill spends one tick and two more follow, so the death screen is still up after
            // three.
            kill();
            TestGame.ticks(2);
            assertInstanceOf(DeathScreen.class, mc.screen);
            TestGame.ticks(1);
            // On, the next tick has respawned the player at full health 20 with no screen; off,
            // health stays 0 under the death screen.
            assertEquals(on ? 20f : 0f, mc.player.getHealth());
            if (on) assertNull(mc.screen);
            else assertInstanceOf(DeathScreen.class, mc.screen);
        }
    }

    @Test
    void deathCoordinates() {
        for (boolean on : ON_OFF) {
            world("death_coordinates", on);
            // Coordinates are floored to block positions: 3.7 becomes 3 and -2.3 becomes -3, as
            // the message shows.
            mc.player.setPos(3.7, 1, -2.3);
            TestGame.ticks(1);
            kill();
            // Exactly one death message when on, none when off.
            assertEquals(on ? List.of("You died at 3, 1, -3 in overworld") : List.of(), mc.chatLog);
        }
    }

    @Test
    void lowHealthSound() {
        for (boolean on : ON_OFF) {
            world("low_health_sound", on);
            // 10 ticks must pass between bells.
            ConfigManager.setSetting(LowHealthSound.COOLDOWN_TICKS, 10);
            List<String> played = mc.getSoundManager().played;
            played.clear();
            sp.setHealth(7);
            TestGame.ticks(40); // above the threshold: no bell, and any earlier cooldown runs out
            assertTrue(played.isEmpty());
            // Health 6 triggers the bell, where 7 did not.
            sp.setHealth(6);
            // 11 ticks bring one bell, the cooldown holding back a second.
            TestGame.ticks(11);
            assertEquals(on ? List.of("minecraft:block.note_block.bell") : List.of(), played);
            TestGame.ticks(1);
            // One more tick brings the second bell once the cooldown has run out.
            assertEquals(on ? 2 : 0, played.size());
        }
    }
}
