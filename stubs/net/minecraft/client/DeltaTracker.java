// Stand-in for Minecraft's DeltaTracker (the game is not served here): the partial tick of a frame.
package net.minecraft.client;

@FunctionalInterface
public interface DeltaTracker {
    /** Frames are drawn right after a tick, so the partial tick is 1 (positions are the current ones). */
    DeltaTracker ONE = ignoreFrozenGame -> 1f;

    float getGameTimeDeltaPartialTick(boolean ignoreFrozenGame);
}
