/*
 * Both methods pass their arguments straight to java.util.Arrays and return its result unchanged.
 */
package com.rentalor.utillib;

import java.util.List;

/**
 * The two java.util.Arrays helpers the app uses.
 */
public class Arrays {

    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        // The list is fixed-size and backed by the given array, so writes through it change the
        // array.
        return java.util.Arrays.asList(array);
    }

    public static String toString(Object[] array) {
        return java.util.Arrays.toString(array);
    }
}
