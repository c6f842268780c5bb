/*
 * Checks seven world-side features by running each test twice through ON_OFF: once in a fresh
 * world with only that feature switched on, and once with none. In each run the player acts
 * through the client's game mode, or the test simply waits ticks. The outcome is then read back
 * from the server level, the server player or the entities involved. Any settings are written
 * after world(), so both runs use the same values.
 */
package com.cylelor.qol.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylelor.qol.TestGame;
import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.nature.GrassExtraDrops;
import com.cylelor.qol.feature.player.FastMinecarts;
import com.cylelor.qol.feature.player.HungerBalancer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.entity.vehicle.Minecart;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Issue 7: the world-side features that nothing applied, each on and off, acting as the player. */
class UnappliedFeaturesTest extends ServerWorldTest {
    /**
     * Sets both drop chances before breaking short grass at (2,1,0); the asserts rely on 100 and 0
     * giving a fixed result, so exact counts can be checked.
     */
    private void breakGrass(int seedPercent, int saplingPercent) {
        ConfigManager.setSetting(GrassExtraDrops.SEED_CHANCE, seedPercent);
        ConfigManager.setSetting(GrassExtraDrops.SAPLING_CHANCE, saplingPercent);
        set(new BlockPos(2, 1, 0), Blocks.SHORT_GRASS);
        mc.gameMode.destroyBlock(new BlockPos(2, 1, 0));
    }

    @Test
    void grassExtraDropsRollsSeedsAndSaplings() {
        for (boolean on : ON_OFF) {
            world(on ? "grass_extra_drops" : null);
            breakGrass(100, 0);
            assertEquals(on ? 1 : 0, dropped(Items.WHEAT_SEEDS));
            assertEquals(0, dropped(Items.OAK_SAPLING));
            breakGrass(0, 100);
            // Drops stay inside AREA between breaks, so the seed from the first break still counts
            // here: on gives one seed plus one sapling, off gives neither.
            assertEquals(on ? 1 : 0, dropped(Items.WHEAT_SEEDS));
            assertEquals(on ? 1 : 0, dropped(Items.OAK_SAPLING));
        }
    }

    @Test
    void fastMinecartsRaiseTheTopSpeedOnRails() {
        for (boolean on : ON_OFF) {
            world(on ? "fast_minecarts" : null);
            ConfigManager.setSetting(FastMinecarts.SPEED_MULTIPLIER, 2.0f);
            for (int x = 0; x < 20; x++) set(new BlockPos(x, 1, 0), Blocks.RAIL);
            Minecart cart = new Minecart(level, 0.5, 1, 0.5);
            cart.setDeltaMovement(2, 0, 0);
            level.addFreshEntity(cart);
            TestGame.ticks(10);
            // The cart starts at x 0.5 with a push of 2 along the rails; after ten ticks it is at
            // 4.5 without the feature and 8.5 with it, so with a multiplier of 2 it covers 8
            // blocks instead of 4.
            assertEquals(on ? 8.5 : 4.5, cart.getX(), 1e-9);
        }
    }

    @Test
    void hungerBalancerDividesExhaustion() {
        for (boolean on : ON_OFF) {
            world(on ? "hunger_balancer" : null);
            ConfigManager.setSetting(HungerBalancer.SLOWDOWN_FACTOR, 2);
            sp.getFoodData().setSaturation(0);
            BlockPos pos = new BlockPos(2, 1, 0);
            // Saturation is zero, so exhaustion takes food points directly: 2000 breaks at the
            // vanilla 0.005 each make 10, and each 4 costs a point. Off that is 20 to 18; halved
            // to 5 it is 20 to 19.
            for (int i = 0; i < 2000; i++) {
                set(pos, Blocks.STONE);
                mc.gameMode.destroyBlock(pos);
            }
            assertEquals(on ? 19 : 18, sp.getFoodData().getFoodLevel());
        }
    }

    @Test
    void noCropTrampleKeepsFarmlandAndCrop() {
        for (boolean on : ON_OFF) {
            world(on ? "no_crop_trample" : null);
            BlockPos farm = new BlockPos(2, 0, 0);
            set(farm, Blocks.FARMLAND);
            level.setBlockAndUpdate(farm.above(), ((CropBlock) Blocks.WHEAT).getStateForAge(7));
            mc.player.setPos(2.5, 3, 0.5);
            TestGame.ticks(20);
            assertEquals(1, sp.getY(), 1e-9);
            // The player falls from y 3 to the farmland top at y 1, two blocks; vanilla tramples
            // when a random float is below the fall distance minus 0.5, here 1.5, so the off run
            // always loses the farmland and the wheat on it.
            assertEquals(on, level.getBlockState(farm).is(Blocks.FARMLAND));
            assertEquals(on, level.getBlockState(farm.above()).is(Blocks.WHEAT));
        }
    }

    @Test
    void cactusProtectionHurtsNothingTouchingIt() {
        for (boolean on : ON_OFF) {
            world(on ? "cactus_protection" : null);
            set(new BlockPos(1, 1, 0), Blocks.CACTUS);
            // The player (x 0.6 to 1.2), the zombie (x 1.8 to 2.4) and the diamond (z about 1.0 to
            // 1.2) each reach into the cactus cell, so off, both mobs lose health from 20 and the
            // item is destroyed.
            mc.player.setPos(0.9, 1, 0.5);
            Zombie zombie = new Zombie(level);
            zombie.setPos(2.1, 1, 0.5);
            level.addFreshEntity(zombie);
            ItemEntity item = new ItemEntity(level, 1.5, 1, 1.1, new ItemStack(Items.DIAMOND));
            level.addFreshEntity(item);
            TestGame.ticks(10);
            assertEquals(on, sp.getHealth() == 20f);
            assertEquals(on, zombie.getHealth() == 20f);
            assertEquals(!on, item.isRemoved());
        }
    }

    @Test
    void infiniteAnvilNeverWearsTheAnvil() {
        BlockPos anvil = new BlockPos(2, 1, 0);
        for (boolean on : ON_OFF) {
            world(on ? "infinite_anvil" : null);
            set(anvil, Blocks.ANVIL);
            mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(2.5, 2, 0.5), Direction.UP, anvil, false));
            AnvilMenu menu = (AnvilMenu) sp.containerMenu;
            // Each of 100 rounds puts a fresh diamond in, renames it, takes the result and clears
            // the cursor, so every round uses the anvil once from the same start.
            for (int i = 0; i < 100; i++) {
                menu.getSlot(0).set(new ItemStack(Items.DIAMOND));
                menu.setItemName("Gem " + i);
                mc.gameMode.handleContainerInput(menu.containerId, 1, 0, ContainerInput.PICKUP, mc.player);
                assertEquals("Gem " + i, menu.getCarried().getHoverName().getString());
                menu.setCarried(ItemStack.EMPTY);
            }
            // Without the feature, 100 uses leave the block past the plain ANVIL state; with it
            // the block is unchanged.
            assertEquals(on, level.getBlockState(anvil).is(Blocks.ANVIL));
        }
    }

    @Test
    void enderPearlNoDamageSparesTheThrower() {
        for (boolean on : ON_OFF) {
            world(on ? "ender_pearl_no_damage" : null);
            mc.player.getInventory().setItem(mc.player.getInventory().getSelectedSlot(), new ItemStack(Items.ENDER_PEARL));
            mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
            ThrownEnderpearl pearl = level.getEntitiesOfClass(ThrownEnderpearl.class, AREA, e -> true).get(0);
            // Ticks until the pearl lands and is removed, at most 100, then one more before the
            // thrower is checked.
            for (int i = 0; i < 100 && !pearl.isRemoved(); i++) TestGame.ticks(1);
            TestGame.ticks(1);
            assertTrue(mc.player.getZ() > 5, "thrower at z " + mc.player.getZ());
            // In vanilla a landed pearl costs the thrower 5 health, 20 down to 15; the feature
            // keeps all 20.
            assertEquals(on ? 20f : 15f, mc.player.getHealth(), 0.001f);
        }
    }
}
