/*
 * Handles package broadcasts by stripping the "package:" prefix from the data string, so
 * "package:com.torbelio.android.jinnang" gives the package name. Only this app's own package is
 * acted on: outside develop mode it resets the first-run flags, and in every case it clears the
 * sdcard-check flag.
 */
package com.torbelio.android.jinnang.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.global.QyerLog;

/**
 * 安装广播
 * 
 */
public class PackageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String oldPn = intent.getDataString().substring(("package:").length());
		if (oldPn.equals("com.torbelio.android.jinnang")) {
			if (!QyerLog.isDevelopMode()){
				Gl.getSettingInfo().setFirstEntryLocalState(true);
				Gl.getSettingInfo().setFirstReadMapState(true);
			}
			Gl.getSettingInfo().setCheckSdcardWhenInstallState(false);
		}
	}

}
