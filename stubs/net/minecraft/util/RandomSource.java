// Stand-in for Minecraft's RandomSource (the game is not served here): a seeded random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);

    /** A float in [0, 1). */
    default float nextFloat() { return nextInt(1 << 24) / (float) (1 << 24); }

    static RandomSource create() { return create(System.nanoTime()); }

    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return r::nextInt;
    }
}
