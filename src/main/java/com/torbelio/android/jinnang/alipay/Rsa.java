/*
 * Signs and checks payment data with RSA, keeping no state, so the two methods can be called in
 * any order. sign turns a Base64 PKCS#8 private key into a key object, signs the UTF-8 bytes of
 * the text with SHA1WithRSA and returns Base64. decryt turns a Base64 X.509 public key into a key
 * and RSA-decrypts Base64 cipher text back to UTF-8 text.
 */
package com.torbelio.android.jinnang.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Signs the order info of an Alipay payment with the merchant's RSA private key.
 */
public class Rsa {

    /**
     * ALGORITHM names the key type for both KeyFactory calls. SIGN_ALGORITHM is used only by sign,
     * while decryt names its cipher transformation inline.
     */
    private static final String ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHM = "SHA1WithRSA";

    /**
     * @param content    the order info to sign (UTF-8)
     * @param privateKey the PKCS#8 private key, Base64 encoded
     * @return the Base64 signature
     * @throws Exception when the key is not a valid PKCS#8 RSA key
     */
    public static String sign(String content, String privateKey) throws Exception {
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
                android.util.Base64.decode(privateKey, android.util.Base64.DEFAULT));
        PrivateKey key = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initSign(key);
        signature.update(content.getBytes("UTF-8"));
        // NO_WRAP keeps the Base64 signature on one line, so no newline ends up inside the string
        // it is appended to.
        return android.util.Base64.encodeToString(signature.sign(), android.util.Base64.NO_WRAP);
    }

    /**
     * Decrypts data that was encrypted with the matching private key (such as a signed checksum).
     *
     * @param content   the Base64 cipher text
     * @param publicKey the X.509 public key, Base64 encoded
     * @return the plain text (UTF-8), or null when the key or data is not valid
     */
    public static String decryt(String content, String publicKey) {
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
                    android.util.Base64.decode(publicKey, android.util.Base64.DEFAULT));
            PublicKey key = KeyFactory.getInstance(ALGORITHM).generatePublic(keySpec);
            // The padding must match the one used to encrypt; otherwise doFinal throws and the
            // method returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plain = cipher.doFinal(android.util.Base64.decode(content, android.util.Base64.DEFAULT));
            return new String(plain, "UTF-8");
        } catch (Exception e) {
            // Every failure becomes null instead of an exception: a bad key, bad Base64, wrong
            // padding or a charset error. Callers must check the result for null.
            return null;
        }
    }
}
