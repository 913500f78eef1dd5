package com.cmcm.cmgame.utils;

import java.util.Random;

public final class RandomUtils {
    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /** A number from min (included) to max (excluded). */
    public static int randomBetween(int min, int max) {
        return min + RANDOM.nextInt(max - min);
    }

    /** A number from 0 (included) to bound (excluded). */
    public static int randomBelow(int bound) {
        return RANDOM.nextInt(bound);
    }
}
