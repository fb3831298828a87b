/*
 * Reads the channel name from the UMENG_CHANNEL meta-data of the app's manifest, and gives ""
 * whenever it cannot be read.
 */
package com.torbelio.android.jinnang.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The market channel the app was built for: the manifest's UMENG_CHANNEL meta-data.
 */
public class ChannelUtils {

	private static final String META_CHANNEL = "UMENG_CHANNEL";

	/**
	 * @return the channel, or "" when the manifest names none
	 */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				// The value is read as an Object and turned into text because meta-data made only
				// of digits is stored as an Integer, which a string getter would miss.
				Object channel = appInfo.metaData.get(META_CHANNEL);
				if (channel != null) {
					return channel.toString();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
}
