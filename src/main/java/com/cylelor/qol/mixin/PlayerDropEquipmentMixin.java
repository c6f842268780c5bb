/*
 * Moves a dying player's inventory into a grave chest for grave_on_death. It hooks the start of
 * Player.dropEquipment, so the grave is placed before the vanilla drop scatters the items.
 */
package com.cylelor.qol.mixin;

import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.feature.inventory.GraveOnDeath;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class PlayerDropEquipmentMixin {

    /** grave_on_death: the inventory goes into the grave chest before the death drop can scatter it. */
    @Inject(method = "dropEquipment", at = @At("HEAD"))
    private void cukkooqol$graveOnDeath(ServerLevel level, CallbackInfo ci) {
        // The cast through Object lets the mixin instance be treated as the target class. The
        // ServerPlayer cast throws ClassCastException if any other kind of Player reaches here
        // with the feature on.
        if (FeatureRegistry.isActive("grave_on_death")) GraveOnDeath.placeGrave((ServerPlayer) (Object) this);
    }
}
