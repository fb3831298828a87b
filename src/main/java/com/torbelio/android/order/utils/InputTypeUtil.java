/*
 * Builds input filters that drop every typed or pasted character outside a one-character class,
 * and matches ID numbers against a fixed shape. All three filters share RegexFilter and differ
 * only in the class they let through.
 */
package com.torbelio.android.order.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filters for name and ID fields, and the ID card number pattern.
 */
public class InputTypeUtil {

    /**
     * Day 01 to 31 is accepted in any month, and the year digits must start with 18, 19 or 20.
     */
    private static final Pattern ID_NO = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    /** Chinese characters and the middle dot of foreign names. */
    public static InputFilter getChineseInputFilter() {
        return new RegexFilter("[\\u4e00-\\u9fa5·]");
    }

    /** Latin letters, spaces and slashes (for SURNAME/GIVEN names). */
    public static InputFilter getEnglishInputFilter() {
        return new RegexFilter("[a-zA-Z /]");
    }

    /** Latin letters and digits. */
    public static InputFilter getEnglishNumberInputFilter() {
        return new RegexFilter("[a-zA-Z0-9]");
    }

    /** An 18-digit mainland ID card number with a valid birth date part. */
    public static boolean isIdNoPattern(String idNo) {
        return idNo != null && ID_NO.matcher(idNo).matches();
    }

    private static class RegexFilter implements InputFilter {

        private final Pattern mChar;

        RegexFilter(String charRegex) {
            mChar = Pattern.compile(charRegex);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Each char is tested on its own, so the pattern must describe a single character,
                // and half of a surrogate pair never matches.
                if (mChar.matcher(String.valueOf(c)).matches()) {
                    sb.append(c);
                } else {
                    changed = true;
                }
            }
            // Null keeps the input as typed; otherwise the kept chars replace it, so pasting
            // "ab1c" into the English filter leaves "abc".
            return changed ? sb.toString() : null;
        }
    }
}
