/*
 * Tests server-side features by acting as the player through the client's game mode (using items,
 * breaking blocks, clicking menu slots), then checking the server level, inventory, health,
 * experience or clock. It extends a base test whose world, level, sp, ON_OFF, set, dropped and
 * items members it relies on. Most tests run once with the feature id and once with world(null),
 * and compare the two results. The helpers here build log columns, put stacks in the main hand,
 * toggle sneaking followed by a tick, spawn item entities and count items across the inventory.
 */
package com.cylelor.qol.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylelor.qol.TestGame;
import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.nature.TimberChopping;
import com.cylelor.qol.feature.player.DespawnTimer;
import com.cylelor.qol.feature.player.FallDamageReduction;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Issue 5: the server-side features, each on and off, acting as the player through the client's game mode. */
class ServerFeaturesTest extends ServerWorldTest {
    /**
     * Cast to CropBlock so that ages can be set and read directly.
     */
    private static final CropBlock WHEAT = (CropBlock) Blocks.WHEAT;
    /**
     * Stacks height oak logs straight up from base, with base itself as the first.
     */
    private void column(BlockPos base, int height) { for (int i = 0; i < height; i++) set(base.above(i), Blocks.OAK_LOG); }

    private InteractionResult useOn(BlockPos pos) {
        // Aims at the centre of the block's top face, so the click lands on that block.
        return mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(pos.getX() + .5, pos.getY() + 1, pos.getZ() + .5), Direction.UP, pos, false));
    }

    private InteractionResult useInAir() { return mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND); }

    /**
     * Replaces the selected hotbar slot, which is the main hand, with a new stack.
     */
    private void hold(Item item, int count) { mc.player.getInventory().setItem(mc.player.getInventory().getSelectedSlot(), new ItemStack(item, count)); }

    /**
     * Ticks once after each change, so the next action runs with the new sneak state.
     */
    private void sneak(boolean down) {
        mc.player.setShiftKeyDown(down);
        TestGame.ticks(1);
    }

    private ItemEntity spawn(double x, double z, Item item, int count) {
        ItemEntity e = new ItemEntity(level, x, 1, z, new ItemStack(item, count));
        level.addFreshEntity(e);
        return e;
    }

    private int inInventory(Item item) {
        int n = 0;
        // Sums the counts over every slot, so split stacks add up.
        for (int i = 0; i < mc.player.getInventory().getContainerSize(); i++) if (mc.player.getInventory().getItem(i).is(item)) n += mc.player.getInventory().getItem(i).getCount();
        return n;
    }

    private int age(BlockPos pos) { return WHEAT.getAge(level.getBlockState(pos)); }

    @Test
    void fastLeafDecayClearsLeavesOfAFelledTree() {
        for (boolean on : ON_OFF) {
            world(on ? "fast_leaf_decay" : null);
            BlockPos log = new BlockPos(4, 1, 4);
            column(log, 2);
            // Four leaves sit around and above a two-log trunk; once both logs are broken, only
            // the feature clears them within 20 ticks.
            List<BlockPos> leaves = List.of(log.offset(1, 1, 0), log.offset(-1, 1, 0), log.above(2), log.offset(1, 2, 0));
            leaves.forEach(p -> set(p, Blocks.OAK_LEAVES));
            TestGame.ticks(3);
            mc.gameMode.destroyBlock(log.above());
            mc.gameMode.destroyBlock(log);
            TestGame.ticks(20);
            for (BlockPos p : leaves) assertEquals(on, level.getBlockState(p).isAir(), p.toString());
        }
    }

    @Test
    void rightClickHarvestReplantsAGrownCrop() {
        for (boolean on : ON_OFF) {
            world(on ? "right_click_harvest" : null);
            BlockPos grown = new BlockPos(2, 1, 0), young = new BlockPos(3, 1, 0);
            level.setBlockAndUpdate(grown, WHEAT.getStateForAge(7));
            level.setBlockAndUpdate(young, WHEAT.getStateForAge(3));
            useOn(grown);
            useOn(young);
            // Only the age-7 crop is harvested: it goes back to age 0 and drops one wheat and some
            // seeds, while the age-3 crop is left as it was.
            assertEquals(on ? 0 : 7, age(grown));
            assertEquals(3, age(young));
            assertEquals(on ? 1 : 0, dropped(Items.WHEAT));
            assertEquals(on, dropped(Items.WHEAT_SEEDS) > 0);
        }
    }

    @Test
    void shiftTwerkGrowsACropOneStage() {
        for (boolean on : ON_OFF) {
            world(on ? "shift_twerk" : null);
            BlockPos crop = new BlockPos(2, 1, 0), grown = new BlockPos(3, 1, 0);
            level.setBlockAndUpdate(crop, WHEAT.getStateForAge(3));
            level.setBlockAndUpdate(grown, WHEAT.getStateForAge(7));
            sneak(true);
            useOn(crop);
            // A fully grown crop stays at 7, and its use passes.
            assertEquals(InteractionResult.PASS, useOn(grown));
            // A sneaking use raises age 3 to 4, one stage.
            assertEquals(on ? 4 : 3, age(crop));
            assertEquals(7, age(grown));
        }
    }

    @Test
    void timberFellsTheTrunk() {
        BlockPos base = new BlockPos(3, 1, 3);
        for (boolean on : ON_OFF) {
            world(on ? "timber" : null);
            ConfigManager.setSetting(TimberChopping.MAX_BLOCKS, 64);
            column(base, 5);
            mc.gameMode.destroyBlock(base);
            for (int y = 1; y < 5; y++) assertEquals(on, level.getBlockState(base.above(y)).isAir());
            // Breaking the base of a five-log column fells all five logs with the feature on, and
            // only the base with it off.
            assertEquals(on ? 5 : 1, dropped(Items.OAK_LOG));
        }
        world("timber");
        column(base, 5);
        // Sneaking while breaking leaves the column standing, so only the base log drops.
        sneak(true);
        mc.gameMode.destroyBlock(base);
        assertEquals(1, dropped(Items.OAK_LOG));
        world("timber");
        ConfigManager.setSetting(TimberChopping.MAX_BLOCKS, 8);
        column(base, 20);
        mc.gameMode.destroyBlock(base);
        // The limit goes back to 64 before the assertions, which could throw, so later tests do
        // not inherit 8.
        ConfigManager.setSetting(TimberChopping.MAX_BLOCKS, 64);
        // With a limit of 8 on a 20-log column, 9 logs drop (the broken base plus 8 more), so y+8
        // is air and y+9 is still a log.
        assertEquals(9, dropped(Items.OAK_LOG));
        assertTrue(level.getBlockState(base.above(8)).isAir());
        assertTrue(level.getBlockState(base.above(9)).is(Blocks.OAK_LOG));
    }

    @Test
    void autoSaplingPlantPlantsSaplingsOnGrassAndDirt() {
        for (boolean on : ON_OFF) {
            world(on ? "auto_sapling_plant" : null);
            BlockPos log = new BlockPos(0, 1, 3);
            set(log, Blocks.OAK_LOG);
            set(new BlockPos(2, 0, 3), Blocks.DIRT);
            set(new BlockPos(-2, 0, 3), Blocks.STONE);
            // Four saplings in all: two over grass at x 1, one over dirt at x 2, and one over
            // stone at x -2.
            ItemEntity onGrass = spawn(1.5, 3.5, Items.OAK_SAPLING, 2);
            spawn(2.5, 3.5, Items.OAK_SAPLING, 1);
            spawn(-1.5, 3.5, Items.OAK_SAPLING, 1);
            mc.gameMode.destroyBlock(log);
            TestGame.ticks(2);
            assertEquals(on, level.getBlockState(new BlockPos(1, 1, 3)).is(Blocks.OAK_SAPLING));
            assertEquals(on, level.getBlockState(new BlockPos(2, 1, 3)).is(Blocks.OAK_SAPLING));
            assertTrue(level.getBlockState(new BlockPos(-2, 1, 3)).isAir());
            assertEquals(on ? 1 : 2, onGrass.getItem().getCount());
            // Each planted spot uses one sapling, so the stack of 2 keeps 1 and 2 of the 4
            // saplings remain as dropped items.
            assertEquals(on ? 2 : 4, dropped(Items.OAK_SAPLING));
        }
    }

    @Test
    void vineControlRefusesSneakingUse() {
        for (boolean on : ON_OFF) {
            world(on ? "vine_control" : null);
            BlockPos vine = new BlockPos(2, 1, 0);
            set(vine, Blocks.VINE);
            sneak(true);
            // Only a sneaking use on a vine is refused, with FAIL.
            assertEquals(on ? InteractionResult.FAIL : InteractionResult.PASS, useOn(vine));
            sneak(false);
            assertEquals(InteractionResult.PASS, useOn(vine));
        }
    }

    @Test
    void graveOnDeathKeepsTheItemsInAChest() {
        for (boolean on : ON_OFF) {
            world(on ? "grave_on_death" : null);
            hold(Items.DIAMOND, 5);
            // Placed at y 40 so the fall is lethal; 80 ticks give the player time to land and die.
            mc.player.setPos(0.5, 40, 0.5);
            TestGame.ticks(80);
            assertTrue(sp.isDeadOrDying());
            assertEquals(0, inInventory(Items.DIAMOND));
            if (on) {
                // The grave chest stands at the player's landing spot and holds the 5 diamonds in
                // its first slot.
                ChestBlockEntity chest = assertInstanceOf(ChestBlockEntity.class, level.getBlockEntity(new BlockPos(0, 1, 0)));
                assertEquals(5, chest.getItem(0).getCount());
                assertEquals(0, dropped(Items.DIAMOND));
            } else {
                assertTrue(level.getBlockState(new BlockPos(0, 1, 0)).isAir());
                assertEquals(5, dropped(Items.DIAMOND));
            }
        }
    }

    @Test
    void villagerTradeRefillRestocksUsedUpOffers() {
        for (boolean on : ON_OFF) {
            world(on ? "villager_trade_refill" : null);
            Villager villager = new Villager(level);
            villager.setPos(3.5, 1, 3.5);
            level.addFreshEntity(villager);
            // The first offer is used until it is out of stock, and then 1200 ticks give the
            // feature time to restock it.
            Villager.Offer offer = villager.getOffers().get(0);
            while (!offer.isOutOfStock()) offer.increaseUses();
            TestGame.ticks(1200);
            assertEquals(!on, offer.isOutOfStock());
        }
    }

    @Test
    void xpStorageBottlesSevenPoints() {
        for (boolean on : ON_OFF) {
            world(on ? "xp_storage" : null);
            sp.giveExperiencePoints(20);
            hold(Items.GLASS_BOTTLE, 3);
            sneak(true);
            useInAir();
            // From 20 points, one sneaking use in the air bottles 7 points, which leaves 13 and
            // turns one of three glass bottles into an experience bottle.
            assertEquals(on ? 13 : 20, sp.totalExperience);
            assertEquals(on ? 1 : 0, inInventory(Items.EXPERIENCE_BOTTLE));
            assertEquals(on ? 2 : 3, inInventory(Items.GLASS_BOTTLE));
            // Levels spent as an anvil does leave the total as it was, with less than 7 points left.
            int total = sp.totalExperience;
            sp.giveExperienceLevels(-sp.experienceLevel);
            useInAir();
            assertEquals(total, sp.totalExperience);
            assertEquals(on ? 2 : 3, inInventory(Items.GLASS_BOTTLE));
        }
    }

    @Test
    void itemMergingJoinsNearbyStacksOfTheSameItem() {
        for (boolean on : ON_OFF) {
            world(on ? "item_merging" : null);
            spawn(2.5, 2.5, Items.DIAMOND, 3);
            spawn(4.5, 2.5, Items.DIAMOND, 4);
            spawn(3.5, 2.5, Items.STONE, 1);
            TestGame.ticks(5);
            // Diamond stacks of 3 and 4, two blocks apart, join into a single stack of 7 with the
            // feature on; the stone between them is never merged into them.
            assertEquals(on ? 1 : 2, items(Items.DIAMOND).size());
            assertEquals(7, dropped(Items.DIAMOND));
            assertEquals(1, items(Items.STONE).size());
        }
    }

    @Test
    void fallDamageReductionScalesOnlyFallDamage() {
        for (boolean on : ON_OFF) {
            world(on ? "fall_damage_reduction" : null);
            ConfigManager.setSetting(FallDamageReduction.MULTIPLIER, 0.5f);
            mc.player.setPos(0.5, 14, 0.5);
            TestGame.ticks(40);
            // A fall from y 14 does 10 damage at full rate or 5 at multiplier 0.5, leaving 10 or
            // 15 health. A later generic hit of 4 is unscaled in both passes.
            assertEquals(on ? 15f : 10f, sp.getHealth(), 0.001f);
            sp.hurtServer(level, level.damageSources().generic(), 4);
            assertEquals(on ? 11f : 6f, sp.getHealth(), 0.001f);
        }
    }

    @Test
    void despawnTimerSlowsItemAging() {
        for (boolean on : ON_OFF) {
            world(on ? "despawn_timer" : null);
            ConfigManager.setSetting(DespawnTimer.MULTIPLIER, 2);
            ItemEntity item = spawn(3.5, 3.5, Items.DIAMOND, 1);
            TestGame.ticks(6000);
            // Items despawn at an age of 6000 ticks; at multiplier 2 the item is still present
            // then, and it is gone after 6100 more.
            assertEquals(!on, item.isRemoved());
            TestGame.ticks(6100);
            assertTrue(item.isRemoved());
        }
    }

    @Test
    void daytimeWithoutSleepSkipsClearNights() {
        for (boolean on : ON_OFF) {
            world(on ? "daytime_without_sleep" : null);
            level.setDayTime(14000);
            TestGame.ticks(300);
            long t = level.getDayTime();
            // From 14000, 300 ticks normally end at 14300; with the feature on, the clock skips to
            // the next morning, somewhere between 24000 and 24300.
            assertTrue(on ? t >= 24000 && t <= 24300 : t == 14300, "day time " + t);
        }
        // Rain makes the night not clear, so even with the feature enabled the clock runs normally
        // to 14300.
        level.setRaining(true);
        FeatureRegistry.setEnabled("daytime_without_sleep", true);
        level.setDayTime(14000);
        TestGame.ticks(300);
        assertEquals(14300, level.getDayTime());
    }

    @Test
    void handheldShulkerOpensAndStoresItsContents() {
        world("handheld_shulker");
        hold(Items.PURPLE_SHULKER_BOX, 1);
        ItemStack box = mc.player.getMainHandItem();
        mc.player.getInventory().setItem(1, new ItemStack(Items.DIAMOND, 5));
        assertEquals(InteractionResult.SUCCESS, useInAir());
        TestGame.ticks(1);
        assertInstanceOf(ContainerScreen.class, mc.screen);
        ShulkerBoxMenu menu = assertInstanceOf(ShulkerBoxMenu.class, mc.player.containerMenu);
        // The menu has 27 box slots and then 27 inventory slots, so 55 is hotbar slot 1; a quick
        // move sends its diamonds into the box.
        mc.gameMode.handleContainerInput(menu.containerId, 55, 0, ContainerInput.QUICK_MOVE, mc.player);
        mc.player.closeContainer();
        assertEquals(0, inInventory(Items.DIAMOND));
        // The held stack's container component now records the 5 diamonds.
        assertEquals(5, box.get(DataComponents.CONTAINER).nonEmptyItems().iterator().next().count());
        // The box picked up from its slot: the menu takes no more clicks and closes on the next tick.
        useInAir();
        TestGame.ticks(1);
        menu = (ShulkerBoxMenu) mc.player.containerMenu;
        // Slot 54 is hotbar slot 0, the held box itself, so this click puts the box on the cursor.
        mc.gameMode.handleContainerInput(menu.containerId, 54, 0, ContainerInput.PICKUP, mc.player);
        mc.gameMode.handleContainerInput(menu.containerId, 0, 0, ContainerInput.QUICK_MOVE, mc.player);
        TestGame.ticks(2);
        assertNull(mc.screen);
        assertEquals(0, inInventory(Items.DIAMOND));
        // The diamonds taken out, then the box picked up and the menu closed: they are in the box no more.
        useInAir();
        TestGame.ticks(1);
        menu = (ShulkerBoxMenu) mc.player.containerMenu;
        // The diamonds are quick-moved out first and the box is picked up after, so on close the
        // stack must hold nothing.
        mc.gameMode.handleContainerInput(menu.containerId, 0, 0, ContainerInput.QUICK_MOVE, mc.player);
        mc.gameMode.handleContainerInput(menu.containerId, 54, 0, ContainerInput.PICKUP, mc.player);
        mc.player.closeContainer();
        assertEquals(5, inInventory(Items.DIAMOND));
        assertTrue(mc.player.getMainHandItem().get(DataComponents.CONTAINER).slots().isEmpty());
        world(null);
        hold(Items.PURPLE_SHULKER_BOX, 1);
        // With the feature off, using the box in the air passes and opens no screen.
        assertEquals(InteractionResult.PASS, useInAir());
        TestGame.ticks(1);
        assertNull(mc.screen);
    }
}
