/*
 * Draws random ints from one Random shared by all callers.
 */
package com.ixletro.utils;

import java.util.Random;

/**
 * Random indexes.
 */
public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * A number from 0 to bound - 1.
     */
    public static int getRandom(int bound) {
        // bound must be positive, or Random.nextInt throws IllegalArgumentException.
        return RANDOM.nextInt(bound);
    }
}
