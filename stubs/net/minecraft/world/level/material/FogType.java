// Stand-in for Minecraft's FogType (the game is not served here): what the camera is in, for the fog.
package net.minecraft.world.level.material;

public enum FogType { WATER, NONE }
