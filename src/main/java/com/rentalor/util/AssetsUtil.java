/*
 * Reads files bundled in the app's assets through the application context, either as a file
 * descriptor or as one decoded string. Errors never reach the caller: it gets null or an empty
 * string, and stack traces print only in debug mode.
 */
package com.rentalor.util;

import android.content.res.AssetFileDescriptor;

import com.rentalor.context.ExApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtil {
	public static AssetFileDescriptor getAssetFileDescriptor( String name ) {
		try {
			return ExApplication.getContext().getAssets().openFd( name );
		} catch ( Exception e ) {
			if ( LogMgr.isDebug() ) e.printStackTrace();
		}
		return null;
	}

	public static String getTextByUtf8(String str){
		return getText(str,"utf-8");

	}
	public static String getText(String str,String charsetName) {
		BufferedReader in = null;
		StringBuilder result = null;

		try {
			InputStream ips = ExApplication.getContext().getAssets().open(str);
			in = new BufferedReader(new InputStreamReader(ips, charsetName));

			result = new StringBuilder();
			String line = null;
			// readLine drops line breaks and nothing adds them back, so "a\nb" comes back as "ab".
			while ((line = in.readLine()) != null) {
				result.append(line);
			}
		} catch (Exception e) {
			if ( LogMgr.isDebug() ) e.printStackTrace();
			return "";
		}finally {
			IOUtil.closeReader(in);
		}
		return result.toString();
	}
}
