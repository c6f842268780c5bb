/*
 * Checks in one test that the mod starts through its fabric.mod.json. The main entrypoint must
 * register 51 features and write one config entry for each. The client entrypoint's K binding must
 * open QoLMainScreen. A common mixin must merge neighbouring dropped items, and the client
 * accessor interface must be merged into AbstractContainerScreen.
 */
package com.cylelor.qol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.gui.QoLMainScreen;
import com.cylelor.qol.mixin.client.AbstractContainerScreenAccessor;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class BootTest {
    @Test
    void modStartsFromFabricModJsonWithItsMixins() throws Exception {
        Minecraft mc = TestGame.newWorld();
        // main entrypoint: features registered, config written
        assertEquals(51, FeatureRegistry.all().size());
        String config = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("cukkooqol.json"));
        // The saved config holds one entry per registered feature under features, so its size must
        // equal the registry count of 51.
        assertEquals(51, JsonParser.parseString(config).getAsJsonObject().getAsJsonObject("features").size());
        // client entrypoint: its K key mapping opens the menu
        mc.getWindow().pressKey(GLFW.GLFW_KEY_K, 0);
        // The tick between press and release is what lets the game see the key as pressed.
        TestGame.ticks(1);
        mc.getWindow().releaseKey(GLFW.GLFW_KEY_K);
        assertInstanceOf(QoLMainScreen.class, mc.screen);
        // common mixin (ItemEntityMixin): a dropped stack takes in the one next to it
        FeatureRegistry.setEnabled("item_merging", true);
        ServerLevel level = mc.level.getServer().overworld();
        ItemEntity a = new ItemEntity(level, 0.5, 1, 0.5, new ItemStack(Items.DIAMOND));
        ItemEntity b = new ItemEntity(level, 1.5, 1, 0.5, new ItemStack(Items.DIAMOND));
        level.addFreshEntity(a);
        level.addFreshEntity(b);
        // Ticking a alone is enough: a at x 0.5 takes in b one block away. That leaves a count of
        // 2 in a and marks b removed.
        a.tick();
        assertEquals(2, a.getItem().getCount());
        assertTrue(b.isRemoved());
        // client mixin: the accessor interface is merged into AbstractContainerScreen
        assertTrue(AbstractContainerScreenAccessor.class.isAssignableFrom(AbstractContainerScreen.class));
    }
}
