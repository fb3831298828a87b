/*
 * Joins a map's pairs into key=value text for a url query or a form body. Both paths share one
 * loop and differ only in how each key and value is encoded. Pairs follow the map's iteration
 * order.
 */
package com.ixletro.http.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Url query strings from params.
 */
public class ParamsUtil {

    /**
     * "k1=v1&amp;k2=v2" for a url's query, keys and values as their callers hand them, as the platform
     * sends a url: a character not allowed in a query value (a space, non-ASCII text, &amp;, =, #, ...)
     * percent-encoded (UTF-8), an escape the caller made (%XX, + for a space) kept; a null value is
     * sent empty.
     */
    public static String createUrl(Map<String, String> params) {
        return create(params, false);
    }

    /**
     * The same pairs form-encoded (URLEncoder, UTF-8), as a POST body sends its callers' raw text.
     */
    public static String createBody(Map<String, String> params) {
        return create(params, true);
    }

    private static String create(Map<String, String> params, boolean form) {
        StringBuilder sb = new StringBuilder();
        // A null map yields an empty string; a null key drops its whole pair, so {null=x, a=1}
        // gives "a=1".
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            // The separator goes before every pair but the first, so skipped null keys leave no
            // stray '&'.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey(), form)).append('=').append(encode(entry.getValue(), form));
        }
        return sb.toString();
    }

    private static String encode(String value, boolean form) {
        if (value == null) {
            return "";
        }
        if (!form) {
            StringBuilder sb = new StringBuilder();
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < bytes.length; i++) {
                // A '%' followed by two hex digits is the caller's escape and is copied; the
                // digits then pass as ordinary letters or digits.
                boolean escape = bytes[i] == '%' && i + 2 < bytes.length
                        && Character.digit(bytes[i + 1], 16) >= 0 && Character.digit(bytes[i + 2], 16) >= 0;
                // Negative bytes (every byte of a non-ASCII character) and zero fail the > 0 test
                // and are escaped: "a b" gives "a%20b", "é" gives "%C3%A9", and "50%" gives
                // "50%25".
                if (escape || bytes[i] > 0 && (Character.isLetterOrDigit(bytes[i]) || "-._~!$'()*+,;:@/?".indexOf(bytes[i]) >= 0)) {
                    sb.append((char) bytes[i]);
                } else {
                    sb.append(String.format("%%%02X", bytes[i] & 0xff));
                }
            }
            return sb.toString();
        }
        try {
            // URLEncoder writes a space as '+' and escapes '+', '&' and '=', so "a b&c" becomes
            // "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
