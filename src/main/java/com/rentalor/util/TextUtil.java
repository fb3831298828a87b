/*
 * Null-tolerant string tests and conversions for text that may come from the server, with
 * precompiled patterns for the mail, mobile and number checks. Every method accepts null and
 * answers false, 0 or "" for it instead of throwing. The two width methods count ASCII characters
 * against all others.
 */
package com.rentalor.util;

import java.util.regex.Pattern;

/**
 * String helpers: null-safe emptiness checks, defaults and number tests for server strings.
 */
public class TextUtil {

    /**
     * A local part of word characters, dots, plus and minus, then one or more domain labels, the
     * last of at least two letters.
     */
    private static final Pattern MAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    /**
     * A leading minus and one fraction part are allowed; "1.", ".5", "+1" and "1e3" fail.
     */
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * True for null and for text that is only white space.
     */
    public static boolean isEmptyTrim(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Null becomes "", anything else is returned as is.
     */
    public static String filterNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * The default when str is null or "", else str.
     */
    public static String filterEmpty(String str, String defaultStr) {
        return isEmpty(str) ? defaultStr : str;
    }

    /**
     * Only digits, at least one: "12" yes, "1.5", "-3" and "" no.
     */
    public static boolean isNumeric(String str) {
        return str != null && DIGITS.matcher(str).matches();
    }

    /**
     * A plain decimal number, optionally negative: "12", "-3", "1.5".
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * True when the string is a number of value zero ("0", "0.00"); null, "" and other text are
     * not zero.
     */
    public static boolean isZero(String str) {
        if (!isNumber(str)) {
            return false;
        }
        // The pattern has already matched, so parseDouble cannot throw here; "-0" and "0.00" both
        // give true.
        return Double.parseDouble(str) == 0d;
    }

    /**
     * The int value of a decimal integer string, 0 when it is not one.
     */
    public static int parseInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed; "12.5", plain text and values beyond the int range
            // such as "3000000000" all give 0, the same as "0".
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isEquals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static boolean checkMailFormat(String mail) {
        // Trimmed before matching, so leading or trailing spaces do not fail a mail.
        return mail != null && MAIL.matcher(mail.trim()).matches();
    }

    /**
     * A mainland mobile number: 11 digits beginning with 1.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * The width of a text in ASCII places: an ASCII character counts 1, any other 2.
     */
    public static float calculatePlacesEn(String str) {
        if (str == null) {
            return 0f;
        }
        float places = 0f;
        for (int i = 0; i < str.length(); i++) {
            // Counts UTF-16 chars, so a character outside the Basic Multilingual Plane is two
            // chars and adds 4.
            places += str.charAt(i) < 128 ? 1f : 2f;
        }
        return places;
    }

    /**
     * The width of a text in Chinese characters, rounded up: a Chinese character counts 1, an
     * ASCII one half, so "ab" is 1 and "abc" is 2.
     */
    public static int calculatePlaces(String str) {
        // "中a" is 3 places, and 3 / 2 = 1.5 rounds up to 2.
        return (int) Math.ceil(calculatePlacesEn(str) / 2f);
    }
}
