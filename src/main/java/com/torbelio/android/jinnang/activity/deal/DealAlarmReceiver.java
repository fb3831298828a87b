/*
 * Receives a broadcast, reads a QaPushMessage from the "pushExtend" extra and hands it to
 * DealNotificationUtil to show a deal alarm notification.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbelio.android.jinnang.bean.main.QaPushMessage;
import com.torbelio.android.jinnang.utils.DealNotificationUtil;

public class DealAlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		QaPushMessage message=(QaPushMessage) intent.getSerializableExtra("pushExtend");
		// A broadcast without this extra shows nothing.
		if (message!=null) {
			DealNotificationUtil.showDealAlarmNotification(context, message);
		}
	}
}
