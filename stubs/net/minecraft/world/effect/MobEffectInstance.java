// Stand-in for Minecraft's MobEffectInstance (the game is not served here): an effect on an entity for a number of ticks.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> effect, int duration) {}
