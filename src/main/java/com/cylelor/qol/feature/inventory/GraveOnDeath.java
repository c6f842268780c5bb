package com.cylelor.qol.feature.inventory;

import com.cylelor.qol.feature.AbstractFeature;
import com.cylelor.qol.feature.FeatureCategory;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

/**
 * Grave On Death — on player death, place a chest containing the player's
 * inventory items at the death position so they aren't scattered.
 *
 * <p>Runs on the server (player death is a server event). We keep it simple:
 * scan for the lowest replaceable block above the death position and place
 * a chest there.
 */
public class GraveOnDeath extends AbstractFeature {

    public GraveOnDeath() {
        super("grave_on_death", FeatureCategory.INVENTORY, Items.SKELETON_SKULL);
    }

    /**
     * Called on the server by PlayerDropEquipmentMixin right before a dying player's inventory is
     * dropped (Fabric's death event only fires after that), while the items are still there.
     */
    public static void placeGrave(ServerPlayer player) {
        BlockPos pos = player.blockPosition();
        ServerLevel level = player.level();

        // Find a free block to place the grave chest. Search a small
        // column above the death position.
        BlockPos gravePos = pos;
        // Tries the death block and up to 4 blocks above. If none can be replaced, the chest
        // overwrites the block at the death position.
        for (int dy = 0; dy < 5; dy++) {
            BlockPos cand = pos.above(dy);
            if (level.getBlockState(cand).canBeReplaced()) {
                gravePos = cand;
                break;
            }
        }
        level.setBlockAndUpdate(gravePos, Blocks.CHEST.defaultBlockState());
        BlockEntity be = level.getBlockEntity(gravePos);
        // If the placement left no chest entity, nothing is moved and the items stay in the
        // player inventory, to be dropped as usual.
        if (!(be instanceof ChestBlockEntity chest)) return;

        Inventory inv = player.getInventory();
        int slot = 0;
        // Non-empty stacks are packed into consecutive chest slots. Once the chest is full,
        // the remaining stacks stay in the player inventory and are dropped as usual.
        for (int i = 0; i < inv.getContainerSize() && slot < chest.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty()) {
                // Copy into the chest first, then empty the player slot, so each stack ends up
                // in exactly one place.
                chest.setItem(slot++, stack.copy());
                inv.setItem(i, ItemStack.EMPTY);
            }
        }
    }
}
