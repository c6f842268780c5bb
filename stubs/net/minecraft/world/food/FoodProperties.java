// Stand-in for Minecraft's FoodProperties (the game is not served by a registry): what eating an item gives.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {
}
