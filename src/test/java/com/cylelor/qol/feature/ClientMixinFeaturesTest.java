/*
 * Checks four client-side features by running each one enabled and then disabled in a fresh world,
 * and comparing what the game produces: items left in hand, where the fire overlay is drawn, rain
 * particles spawned, or camera roll. Each pass must call world first, because it replaces the
 * shared mc field that every later step and the tilt helper read.
 */
package com.cylelor.qol.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cylelor.qol.TestGame;
import com.cylelor.qol.config.ConfigManager;
import com.cylelor.qol.feature.hud.LowFire;
import com.cylelor.qol.feature.hud.MinimalRainSnow;
import com.cylelor.qol.feature.player.FastBlockPlace;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

/** Issue 7: the client-side features joined by mixins, each on and off (the game's result). */
class ClientMixinFeaturesTest {
    /**
     * Each test loops over both values, enabled first.
     */
    private static final boolean[] ON_OFF = {true, false};
    private Minecraft mc;

    /**
     * Builds the world before toggling the feature, so the toggle applies to the world that mc now
     * points at.
     */
    private void world(String feature, boolean on) {
        mc = TestGame.newWorld();
        TestGame.features(on, feature);
    }

    /** Holding use with stone, looking down ahead: placements over 3 ticks at a cooldown of 2 (the game waits 4). */
    @Test
    void fastBlockPlace() {
        for (boolean on : ON_OFF) {
            world("fast_block_place", on);
            ConfigManager.setSetting(FastBlockPlace.COOLDOWN_TICKS, 2);
            mc.player.getInventory().setItem(0, new ItemStack(Items.STONE, 9));
            mc.player.setXRot(60);
            TestGame.ticks(1);
            mc.options.keyUse.setDown(true);
            TestGame.ticks(3);
            // The stack starts at nine. With the feature on and a cooldown of 2, three held ticks
            // place two blocks and leave 7. With it off, the game's own wait of 4 allows one
            // placement and leaves 8.
            assertEquals(on ? 7 : 8, mc.player.getMainHandItem().getCount());
        }
    }

    @Test
    void lowFire() {
        for (boolean on : ON_OFF) {
            world("low_fire", on);
            // Resets the offset to its default on each pass, so a value left by another test
            // cannot move the overlay.
            ConfigManager.setSetting(LowFire.OFFSET, LowFire.OFFSET.defaultValue);
            mc.player.serverPlayer().setRemainingFireTicks(100);
            mc.renderFrame();
            int h = mc.getWindow().getGuiScaledHeight();
            // The overlay's top is expected at 60% of the scaled height when lowered and at 30%
            // otherwise; a height of 240 gives 144 against 72.
            assertEquals(Math.round(h * (on ? 0.6f : 0.3f)), mc.gui.drawn.stream()
                    .filter(d -> d.what().endsWith("fire_overlay.png")).findFirst().orElseThrow().y());
        }
    }

    @Test
    void minimalRainSnow() {
        for (boolean on : ON_OFF) {
            world("minimal_rain_snow", on);
            ConfigManager.setSetting(MinimalRainSnow.REDUCTION_FACTOR, 4);
            mc.level.setRaining(true);
            // The particle count is a running total, so only the change across one tick is
            // compared.
            int before = mc.weatherEffectRenderer.rainParticles;
            TestGame.ticks(1);
            // A reduction factor of 4 turns the 100 particles of one tick into 25.
            assertEquals(on ? 25 : 100, mc.weatherEffectRenderer.rainParticles - before);
        }
    }

    /** Hurt: the view rolls away from the camera's rotation (not with the feature on) until the hurt time is over. */
    @Test
    void noDamageFlash() {
        for (boolean on : ON_OFF) {
            world("no_damage_flash", on);
            ServerPlayer sp = mc.player.serverPlayer();
            // A generic hit for 2 damage starts the hurt time that drives the roll.
            sp.hurtServer(sp.level(), sp.level().damageSources().generic(), 2);
            TestGame.ticks(1);
            assertEquals(on, tilt() == 0);
            TestGame.ticks(10);
            // Ten more ticks end the hurt time, so both passes settle back to no roll.
            assertEquals(0, tilt());
        }
    }

    /**
     * Renders a frame first, so both rotations belong to the current tick.
     */
    private float tilt() {
        mc.renderFrame();
        // Undoing the camera rotation leaves only the extra rotation applied to the view; its z
        // part is nonzero when that rotation rolls around the view axis.
        Quaternionf q = new Quaternionf(mc.gameRenderer.getMainCamera().rotation()).conjugate().mul(mc.gameRenderer.viewRotation);
        return Math.abs(q.z);
    }
}
