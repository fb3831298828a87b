/*
 * Sets the number on the app's launcher icon by calling the badge provider at HUAWEI_BADGE_URI
 * with the package, the launch activity's class and the count. Any exception from that call is
 * caught and dropped, so launchers without the provider are left as they are.
 */
package com.torbelio.android.jinnang.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The number on the app's launcher icon, through the Huawei launcher's badge provider (other
 * launchers have none, and nothing changes there).
 */
public class BadgerUtil {

	private static final Uri HUAWEI_BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

	/**
	 * @param count the number shown; 0 clears it
	 */
	public static void addBadger(Context context, int count) {
		// The provider is given the class of the activity the launcher starts, so an app without a
		// launch activity gets no badge at all.
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launchIntent == null) {
			return;
		}
		ComponentName launcher = launchIntent.getComponent();
		if (launcher == null) {
			return;
		}
		Bundle extra = new Bundle();
		extra.putString("package", context.getPackageName());
		extra.putString("class", launcher.getClassName());
		// Negative counts become 0, so a count of -3 clears the badge the same way 0 does.
		extra.putInt("badgenumber", Math.max(count, 0));
		try {
			context.getContentResolver().call(HUAWEI_BADGE_URI, "change_badge", null, extra);
		} catch (Exception e) {
			// not a Huawei launcher
		}
	}
}
