// Stand-in for Minecraft's MobEffect (the game is not served here): a kind of status effect.
package net.minecraft.world.effect;

public record MobEffect(String id) {}
