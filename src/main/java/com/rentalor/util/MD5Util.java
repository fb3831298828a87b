/*
 * Computes MD5 digests and renders them as lower-case hex through the shared toHex table. Text
 * digests and the two check values are static and go through md5, which reads null as "". File
 * digests stream the file in 8 KB blocks and are instance methods, reached through the lazily
 * created getInstance singleton. Each call takes a fresh MessageDigest, so no digest state is
 * shared between calls or threads.
 */
package com.rentalor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static MD5Util sInstance;

    /**
     * Synchronized so that two threads asking at the same moment still get the one instance.
     */
    public static synchronized MD5Util getInstance() {
        if (sInstance == null) {
            sInstance = new MD5Util();
        }
        return sInstance;
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask undoes the sign extension of Java's signed byte: for 0xAB (-85), -85 >> 4
            // is -6, and -6 & 0xf is 10, giving 'a', then 'b' for the low nibble.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    /**
     * The MD5 of the text's UTF-8 bytes; null gives the digest of "".
     */
    public static String md5(String text) {
        try {
            return toHex(newDigest().digest(TextUtil.filterNull(text).getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The MD5 of the file's content, "" when it can't be read.
     */
    public String getFileMD5String(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        MessageDigest digest = newDigest();
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    digest.update(buf, 0, n);
                }
            } finally {
                // Closing in finally frees the file even when a read fails; a failing close also
                // lands in the catch below and gives "".
                in.close();
            }
        } catch (IOException e) {
            return "";
        }
        return toHex(digest.digest());
    }

    public String getFileMD5String(String filePath) {
        return filePath == null ? "" : getFileMD5String(new File(filePath));
    }

    /**
     * The account check value of a login: the MD5 of the name and the secret joined.
     */
    public static String getAccountS(String name, String secret) {
        // The parts are joined with no separator, so a null part adds nothing to the digested
        // text.
        return md5(TextUtil.filterNull(name) + TextUtil.filterNull(secret));
    }

    /**
     * The check value of a daily sign-in: the MD5 of the three parts joined.
     */
    public static String getSignAccountS(String id, String name, String to) {
        return md5(TextUtil.filterNull(id) + TextUtil.filterNull(name) + TextUtil.filterNull(to));
    }
}
