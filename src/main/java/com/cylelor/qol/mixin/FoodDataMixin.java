/*
 * Slows hunger for hunger_balancer by scaling down each exhaustion amount before addExhaustion
 * uses it.
 */
package com.cylelor.qol.mixin;

import com.cylelor.qol.feature.FeatureRegistry;
import com.cylelor.qol.feature.player.HungerBalancer;

import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(FoodData.class)
public class FoodDataMixin {

    /** hunger_balancer: exhaustion added to the player is divided by the slowdown factor. */
    @ModifyVariable(method = "addExhaustion", at = @At("HEAD"), argsOnly = true)
    private float cukkooqol$slowHunger(float exhaustion) {
        if (!FeatureRegistry.isActive("hunger_balancer")) return exhaustion;
        // With HEAD and argsOnly, the parameter is replaced before the body reads it. A factor of
        // 2 turns an exhaustion of 0.1 into 0.05.
        return exhaustion / HungerBalancer.currentFactor();
    }
}
