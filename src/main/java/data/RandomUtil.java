package data;

import java.util.Random;

public final class RandomUtil {

    public static Random rng = new Random();

    /**
     * Generate a non-negative random integer below the given bound.
     * Uses bit-shift trick to ensure non-negative results (avoids Math.abs).
     * Returns 0 on any exception.
     */
    public static final int nextBelow(int bound) {
        try {
            return (rng.nextInt() << 1 >>> 1) % bound;
        } catch (Exception e) {
            return 0;
        }
    }
}
