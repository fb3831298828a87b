/*
 * Decodes Base64 text with Android's decoder and DEFAULT flags, turning null or malformed input
 * into a null result instead of an exception.
 */
package com.torbelio.payment.paysdk;

public class Base64 {

    /**
     * @return the decoded bytes, null when the text is not Base64
     */
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
