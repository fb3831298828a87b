/*
 * Turns a string into Base64 of its UTF-8 bytes for the passport request parameters. A null value
 * gives "" and is never encoded.
 */
package com.torbelio.android.auth.util;

import com.torbelio.android.auth.encrypt.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the account secrets (account, password, third-party token and id) the passport calls
 * send, so none of them goes out as plain text.
 */
public class ResUtil {

    public static String encrypt(String value) {
        // Null becomes "", so callers can pass unchecked field values.
        if (value == null) {
            return "";
        }
        return Base64.encode(value.getBytes(StandardCharsets.UTF_8));
    }
}
