/*
 * Computes a fresh Mac on every call, keyed with the UTF-8 bytes of the access key read from
 * QyGuideConfig each time, so a changed key takes effect on the next signature.
 */
package com.torbelio.android.guide.util;

import android.util.Base64;

import com.torbelio.android.guide.QyGuideConfig;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the guide api's requests: HMAC-SHA1 of the raw text with the client access key, in Base64.
 */
public class EncryptUtil {

    private static final String ALGORITHM = "HmacSHA1";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String raw) {
        try {
            String key = QyGuideConfig.getClientAcessKey();
            if (key == null || key.length() == 0) {
                // no access key set: nothing to sign with
                return "";
            }
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(UTF_8), ALGORITHM));
            // A null raw text is signed as if it were empty rather than failing.
            byte[] sign = mac.doFinal((raw == null ? "" : raw).getBytes(UTF_8));
            // NO_WRAP keeps the 28-character encoding of the 20-byte digest on one line.
            return Base64.encodeToString(sign, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
