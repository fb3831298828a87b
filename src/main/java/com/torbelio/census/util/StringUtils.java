/*
 * Turns text into GZIP-compressed bytes encoded as a single Base64 line.
 */
package com.torbelio.census.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class StringUtils {

	public static final String CensusTag = "QyerCensus";

	/**
	 * GZIP-compresses the text in the given charset and returns the bytes as Base64, so they can
	 * travel as a form value.
	 */
	public static String compress2(String content, String charset) throws IOException {
		// Null or empty input is returned unchanged, not compressed.
		if (content == null || content.length() == 0) {
			return content;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(content.getBytes(charset));
		// Closing the stream writes the GZIP trailer; reading the buffer before this would give
		// incomplete data.
		gzip.close();
		// NO_WRAP keeps the Base64 output on one line, with no line breaks.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
