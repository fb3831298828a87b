/*
 * Reads a stream to its end into a byte array in 8 KB chunks, or decodes it as UTF-8 text; an
 * empty stream gives an empty array or "".
 */
package com.torbelio.android.jinnang.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading whole streams (the caller closes them).
 */
public class FileUtil {

	public static byte[] readInputStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1) {
			// Only the count just read is written, since the rest of the buffer may still hold
			// bytes from an earlier chunk.
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	/** The stream's text, as UTF-8. */
	public static String inputStreamToString(InputStream in) throws IOException {
		return new String(readInputStream(in), "UTF-8");
	}
}
