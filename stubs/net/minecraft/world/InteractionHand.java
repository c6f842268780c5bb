// Stand-in for Minecraft's InteractionHand (the game is not served here): which hand an action uses.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
