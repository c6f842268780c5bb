/*
 * Lets a thrown ender pearl still teleport its thrower but deal no damage while
 * ender_pearl_no_damage is active. It does this by replacing the hurtServer call inside
 * ThrownEnderpearl.onHit.
 */
package com.cylelor.qol.mixin;

import com.cylelor.qol.feature.FeatureRegistry;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ThrownEnderpearl.class)
public class ThrownEnderpearlMixin {

    /** ender_pearl_no_damage: the pearl still teleports its thrower, but deals no damage. */
    @Redirect(method = "onHit", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;hurtServer(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean cukkooqol$noPearlDamage(ServerPlayer player, ServerLevel level, DamageSource source, float amount) {
        // With the feature on, the && short-circuits: hurtServer is not called and false goes back
        // to onHit. With it off, the player is hurt and hurtServer's own result is returned. The
        // teleport is untouched because only this call is redirected.
        return !FeatureRegistry.isActive("ender_pearl_no_damage") && player.hurtServer(level, source, amount);
    }
}
