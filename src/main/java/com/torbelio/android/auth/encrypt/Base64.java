/*
 * Encodes bytes as standard Base64 with padding on a single line, because NO_WRAP drops the line
 * breaks.
 */
package com.torbelio.android.auth.encrypt;

/**
 * Base64 (RFC 4648, no line breaks) for the values the auth requests send.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
