/*
 * Gives the device's unique id through a lazily built singleton that keeps no state, and gives
 * screen metrics, width and dp conversion through static helpers.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.ixletro.utils.DeviceUtil;

/**
 * The device: its id and its screen.
 */
public class Device {

	private static Device sInstance;

	/**
	 * Synchronized so that two threads cannot both see null and build two instances.
	 */
	public static synchronized Device getInstance() {
		if (sInstance == null) {
			sInstance = new Device();
		}
		return sInstance;
	}

	/** The device's unique id (the one every request sends as track_deviceid). */
	public String getIMEI(Context context) {
		return DeviceUtil.getUniqueId(context);
	}

	public DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/** The screen's width in pixels. */
	public static int getDisplayWidthByPix(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** dp to pixels at the screen's density. */
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// plus 0.5 is 5.0, giving 5 instead of 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
