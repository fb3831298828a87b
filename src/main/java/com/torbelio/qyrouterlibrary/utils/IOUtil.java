/*
 * Drains an input stream into UTF-8 text in 4096-byte chunks and always closes it, even when
 * reading fails; a null stream gives an empty string.
 */
package com.torbelio.qyrouterlibrary.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtil {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readTextFromInputStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding waits until every byte is collected, so a multi-byte character split across
            // two chunks still decodes whole.
            return out.toString("UTF-8");
        } finally {
            inputStream.close();
        }
    }
}
