/*
 * Null-safe string checks and conversions: emptiness, equality, fixed values, format checks by
 * precompiled regular expressions, int parsing through MathUtil, and a display width that counts
 * non-ASCII characters double. A null input never throws.
 */
package com.ixletro.utils;

import java.util.regex.Pattern;

/**
 * String helpers that take null as empty.
 */
public class TextUtil {

    /**
     * \w also admits underscores, and the domain needs at least one dot: "a.b+c@mail-x.co.uk"
     * matches, but "a@b" does not.
     */
    private static final Pattern MAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    /**
     * "-3.5" and "007" match, while "+3", ".5" and "3." do not.
     */
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEmptyTrim(String text) {
        // Unlike isEmpty, this counts whitespace-only text such as "  " as empty.
        return text == null || text.trim().length() == 0;
    }

    public static String filterNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * The text, or the default when the text is null or empty.
     */
    public static String filterEmpty(String text, String defaultText) {
        // Whitespace-only text is not empty here and is returned unchanged.
        return isEmpty(text) ? defaultText : text;
    }

    public static boolean isEquals(String a, String b) {
        // Two nulls are equal, and a null never equals a non-null text.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isZero(String text) {
        // Only an exact match counts, so "00" or " 0" are not zero.
        return "0".equals(text);
    }

    public static boolean isOne(String text) {
        return "1".equals(text);
    }

    /**
     * Digits only (no sign, no point).
     */
    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /**
     * An integer or decimal number, with an optional minus sign.
     */
    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    /**
     * An 11-digit mainland mobile number, 13x to 19x.
     */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileSimple(String text) {
        // "12000000000" passes this check but fails isMobile, because its second digit is 2.
        return text != null && MOBILE_SIMPLE.matcher(text).matches();
    }

    public static boolean checkMailFormat(String text) {
        return text != null && MAIL.matcher(text).matches();
    }

    /**
     * The number, or 0 when the text is not one.
     */
    public static int parseInt(String text) {
        // MathUtil trims the text first, so " 7 " gives 7.
        return MathUtil.parseInt(text, 0);
    }

    /**
     * The width of the text counted in Chinese characters: a character outside ASCII counts 1, an
     * ASCII one 0.5.
     */
    public static float calculatePlaces(String text) {
        return calculatePlacesEn(text) / 2f;
    }

    /**
     * The width of the text counted in ASCII characters: a character outside ASCII counts 2.
     */
    public static float calculatePlacesEn(String text) {
        if (text == null) {
            return 0;
        }
        float places = 0;
        for (int i = 0; i < text.length(); i++) {
            // Counts UTF-16 chars, so "ab中" gives 1 + 1 + 2 = 4 and calculatePlaces returns 2.0; a
            // character outside the basic plane is stored as two chars and counts 4.
            places += text.charAt(i) < 128 ? 1 : 2;
        }
        return places;
    }
}
