/*
 * Computes an HMAC-SHA1 over the UTF-8 bytes of a text and key and renders it as hex.
 */
package com.ixletro.utils.arithmetic;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC signatures.
 */
public class HmacUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * HMAC-SHA1 of the text with the key, as lowercase hex.
     */
    public static String SHA1(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(text.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte into 0 to 255 so it prints as two hex
                // digits, e.g. -1 becomes "ff"; the 20 digest bytes give 40 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null text or key, comes out as an unchecked
            // IllegalStateException that wraps the cause.
            throw new IllegalStateException(e);
        }
    }
}
