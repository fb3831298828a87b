/*
 * Parses int, long, float and double from trimmed text, returning the caller's default instead of
 * throwing.
 */
package com.ixletro.utils;

/**
 * Number parsing with a default for null or unparsable text.
 */
public class MathUtil {

    public static int parseInt(String text, int defaultValue) {
        try {
            // Catching Exception covers both a null text, whose trim throws NullPointerException,
            // and bad or overflowing text. For example, " 42 " gives 42, while "4.2" or
            // "3000000000" give the default.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long parseLong(String text, long defaultValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String text, float defaultValue) {
        try {
            // Float.parseFloat also accepts forms such as "1e3" and "NaN", so these parse instead
            // of falling back to the default.
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String text, double defaultValue) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
