package com.cylelor.qol.mixin;

import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.feature.player.DespawnTimer;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntity.class)
public class ItemEntityMixin {

    @Shadow private int age;

    /**
     * Two separate behaviors injected at HEAD of tick():
     *  - despawn_timer: ages N times slower by stepping age back on all but every N-th tick.
     *  - item_merging: searches nearby stacks of the same type and absorbs them up to max stack capacity.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void cukkooqol$modifyItemBehavior(CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not declared as an ItemEntity;
        // at runtime this is the ItemEntity.
        ItemEntity self = (ItemEntity)(Object)this;

        // 1) despawn_timer — undo the tick's aging except on every multiplier-th tick of the entity,
        // so with 2 an item lasts about 12000 ticks instead of 6000
        if (FeatureRegistry.isActive("despawn_timer")) {
            int mult = DespawnTimer.currentMultiplier();
            // A multiplier of 1 or less leaves aging untouched.
            if (mult > 1) {
                if (age > 0 && self.tickCount % mult != 0) age--;
            }
        }

        // 2) item_merging — server side only, merge mergeable items within radius
        if (FeatureRegistry.isActive("item_merging")) {
            // This return ends the whole injection, so nothing placed after the merge block runs
            // on the client or for removed entities.
            if (self.level().isClientSide() || self.isRemoved()) return;
            // The schedule depends on each entity's age, so nearby items do not all scan on the
            // same tick.
            if (age % 5 != 0) return; // run once per 5 ticks
            // inflate(3.0) grows the box by 3 blocks on every side.
            List<ItemEntity> items = self.level().getEntitiesOfClass(ItemEntity.class,
                    self.getBoundingBox().inflate(3.0),
                    e -> e != self && !e.isRemoved());
            for (ItemEntity other : items) {
                if (self.isRemoved()) return;
                ItemStack selfStack = self.getItem();
                ItemStack otherStack = other.getItem();
                if (!ItemEntity.areMergable(selfStack, otherStack)) continue;
                // Worked example: self holds 60 of 64 and other holds 10, so transfer is 4 and
                // other keeps 6. A full self gives 0 and nothing moves.
                int transfer = Math.min(otherStack.getCount(), selfStack.getMaxStackSize() - selfStack.getCount());
                if (transfer > 0) {
                    // New stacks are set on both entities, so their synced item data changes.
                    self.setItem(selfStack.copyWithCount(selfStack.getCount() + transfer));
                    other.setItem(otherStack.copyWithCount(otherStack.getCount() - transfer));
                    // Only fully drained entities are discarded; partly drained ones keep their
                    // remainder.
                    if (other.getItem().isEmpty()) other.discard();
                }
            }
        }
    }
}
