/*
 * Checks HUD features by rendering client frames and reading the draw records the Gui keeps (what
 * was drawn, its position and colour), and in places the pixel colours of the returned image. One
 * test builds a remote-server scene with a worn pickaxe, a helmet, a zombie, a stone block and a
 * night clock. It checks that every HUD element appears with its feature on and is absent with it
 * off, then checks the colour bands for durability and saturation. The other test toggles three
 * client mixins in fresh worlds and checks the overlays and fog distances. Both tests share the mc
 * field, which each reassigns whenever it builds a world.
 */
package com.cylelor.qol.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylelor.qol.TestGame;

import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** Issue 6: the HUD elements and client mixins, seen (or not) in the frames the client draws. */
class HudTest {
    private Minecraft mc;

    /**
     * List.copyOf takes a snapshot, so later frames cannot change the list the caller inspects.
     */
    private List<Gui.Drawn> frame() {
        mc.renderFrame();
        return List.copyOf(mc.gui.drawn);
    }

    private boolean drew(String text) {
        return frame().stream().anyMatch(d -> d.what().equals(text));
    }

    /** The colours in a drawn text's line, from x offset a to b. */
    private static Set<Integer> colours(BufferedImage img, Gui.Drawn d, int a, int b) {
        Set<Integer> seen = new HashSet<>();
        // Keeps only the low 24 bits so that alpha cannot split equal colours, and scans 8 rows
        // down from the text's y.
        for (int x = d.x() + a; x < d.x() + b; x++) for (int y = d.y(); y < d.y() + 8; y++) seen.add(img.getRGB(x, y) & 0xFFFFFF);
        return seen;
    }

    /** On a remote server: a worn pickaxe in hand, a helmet, a zombie ahead with stone behind it, night on the day clock. */
    @Test
    void hudElements() {
        mc = TestGame.newWorld();
        // Connecting to a remote server with a latency of 120 is what gives the ping element
        // something to show.
        mc.connectToRemote(120);
        ServerPlayer sp = mc.player.serverPlayer();
        ItemStack pick = new ItemStack(Items.DIAMOND_PICKAXE);
        // A diamond pickaxe has 1561 durability, so damage 1551 leaves 10 uses, the number both
        // durability elements report.
        pick.setDamageValue(1551);
        mc.player.getInventory().setItem(0, pick);
        mc.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.DIAMOND_HELMET));
        Zombie zombie = new Zombie(sp.level());
        zombie.setPos(0.5, 1, 2.5);
        sp.level().addFreshEntity(zombie);
        sp.level().setBlockAndUpdate(new BlockPos(0, 2, 4), Blocks.STONE.defaultBlockState());
        TestGame.ticks(2);
        // Day time 18000 is midnight, which the hour element shows as 00:00 with a moon.
        sp.level().setDayTime(18000);
        Map<String, Predicate<Gui.Drawn>> seen = new LinkedHashMap<>();
        seen.put("tool_break_warning", d -> d.what().equals("Tool about to break! 10 uses left"));
        seen.put("numeric_durability", d -> d.what().equals("10/1561") && d.color() == 0xFFFF4040);
        // 363 is the diamond helmet's durability, expected at x 24.
        seen.put("armor_hud", d -> d.what().equals("363") && d.x() == 24);
        seen.put("coordinate_hud", d -> d.what().equals("XYZ 0 1 0 \u2022 S"));
        seen.put("compass_hud", d -> d.what().equals("W"));
        seen.put("saturation_hud", d -> d.what().equals("sat 5.0"));
        seen.put("block_highlight", d -> d.what().equals("Stone"));
        // The zombie's health text must be centred on the screen within one pixel and sit between
        // y 40 and y 135.
        seen.put("mob_health_hud", d -> d.what().equals("Zombie 20.0/20.0")
                && Math.abs(d.x() + mc.font.width(d.what()) / 2 - mc.getWindow().getGuiScaledWidth() / 2) <= 1 && d.y() > 40 && d.y() < 135);
        seen.put("ping_hud", d -> d.what().equals("120 ms"));
        seen.put("hour_hud", d -> d.what().equals("\u263e 00:00"));
        for (boolean on : new boolean[] {true, false}) {
            TestGame.features(on, seen.keySet().toArray(String[]::new));
            List<Gui.Drawn> drawn = frame();
            // Every predicate must match in the enabled frame and none in the disabled one; the
            // feature id serves as the failure message.
            seen.forEach((id, p) -> assertEquals(on, drawn.stream().anyMatch(p), id));
        }
        TestGame.features(true, "numeric_durability");
        // Damage is set to 1561 minus the remaining uses, so 300 uses should draw yellow and 1249
        // white, after the 10 uses drawn red above.
        for (int[] band : new int[][] {{300, 0xFFFFD040}, {1249, 0xFFFFFFFF}}) {
            pick.setDamageValue(1561 - band[0]);
            assertTrue(frame().stream().anyMatch(d -> d.what().equals(band[0] + "/1561") && d.color() == band[1]));
        }
        TestGame.features(true, "saturation_hud");
        // Saturations of 0.5, 3.0 and 5.0 are expected in orange, yellow and white, while the "sat
        // " label stays grey.
        for (int[] band : new int[][] {{5, 0xFF8040}, {30, 0xFFD040}, {50, 0xFFFFFF}}) {
            sp.getFoodData().setSaturation(band[0] / 10f);
            BufferedImage img = mc.renderFrame();
            Gui.Drawn d = mc.gui.drawn.stream().filter(t -> t.what().startsWith("sat ")).findFirst().orElseThrow();
            // The label and the value are sampled separately, split at the label's width in the
            // game font.
            int label = mc.font.width("sat ");
            assertTrue(colours(img, d, 0, label).contains(0xAAAAAA));
            assertTrue(colours(img, d, label, mc.font.width(d.what())).contains(band[1]), d.what());
        }
        // A fresh local world has no remote latency, so no ping text is drawn even with the
        // feature on.
        mc = TestGame.newWorld();
        TestGame.features(true, "ping_hud");
        assertFalse(frame().stream().anyMatch(d -> d.what().endsWith(" ms")));
    }

    /** A worn carved pumpkin, on fire, nauseated, the camera under water. */
    @Test
    void clientMixins() {
        for (boolean on : new boolean[] {true, false}) {
            mc = TestGame.newWorld();
            // All three features toggle together. The fire set below is drawn in both passes, so
            // it shows that overlays in general still render.
            TestGame.features(on, "pumpkin_blur_removal", "portal_stomach_skip", "clear_underwater");
            ServerPlayer sp = mc.player.serverPlayer();
            mc.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.CARVED_PUMPKIN));
            sp.setRemainingFireTicks(100);
            sp.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 100));
            mc.level.setBlockAndUpdate(new BlockPos(0, 2, 0), Blocks.WATER.defaultBlockState());
            assertEquals(!on, drew("minecraft:textures/misc/pumpkinblur.png"));
            assertTrue(drew("minecraft:textures/misc/fire_overlay.png"));
            assertEquals(!on, drew("confusion"));
            FogData fog = mc.gameRenderer.fog;
            // With the feature on, the water fog starts at 96 or further and ends at 192 or
            // further; with it off, the fog ends before 96.
            assertEquals(on, fog.renderDistanceStart >= 96 && fog.renderDistanceEnd >= 192);
            assertEquals(!on, fog.renderDistanceEnd < 96);
        }
        // Only the water fog is cleared: a short render distance on land and blindness keep theirs.
        mc.options.renderDistance().set(2);
        mc.level.setBlockAndUpdate(new BlockPos(0, 2, 0), Blocks.AIR.defaultBlockState());
        TestGame.features(true, "clear_underwater");
        mc.renderFrame();
        // A render distance of 2 chunks is 32 blocks, and that fog on land still ends there.
        assertEquals(32f, mc.gameRenderer.fog.renderDistanceEnd);
        mc.options.renderDistance().set(12);
        mc.level.setBlockAndUpdate(new BlockPos(0, 2, 0), Blocks.WATER.defaultBlockState());
        mc.player.serverPlayer().addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 100));
        mc.renderFrame();
        // Blindness keeps its own fog end of 5, even under water with the feature on.
        assertEquals(5f, mc.gameRenderer.fog.renderDistanceEnd);
    }
}
