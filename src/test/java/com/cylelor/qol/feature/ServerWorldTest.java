package com.cylelor.qol.feature;

import java.util.List;

import com.cylelor.qol.TestGame;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

/** The world a server-side feature test acts in, and what it reads back from it. */
abstract class ServerWorldTest {
    static final boolean[] ON_OFF = {true, false};
    static final AABB AREA = new AABB(-40, -10, -40, 40, 60, 40);
    Minecraft mc;
    ServerLevel level;
    ServerPlayer sp;

    /** A fresh world with only the given feature switched on (none when null). */
    void world(String feature) {
        mc = TestGame.newWorld();
        level = mc.getSingleplayerServer().overworld();
        sp = level.getServer().getPlayerList().getPlayers().get(0);
        TestGame.features(true, feature);
    }

    void set(BlockPos pos, Block block) { level.setBlockAndUpdate(pos, block.defaultBlockState()); }

    List<ItemEntity> items(Item item) {
        return level.getEntitiesOfClass(ItemEntity.class, AREA, e -> e.getItem().is(item));
    }

    int dropped(Item item) { return items(item).stream().mapToInt(e -> e.getItem().getCount()).sum(); }
}
