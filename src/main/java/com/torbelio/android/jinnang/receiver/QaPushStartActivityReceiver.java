package com.torbelio.android.jinnang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbelio.android.jinnang.activity.main.PushHelperActivity;

/**
 * Receives the push broadcast that MainActivityIntentHelper.getIntentByPush builds (an offline push
 * or a tapped notification) and starts PushHelperActivity with its extras, which opens the push's
 * screen.
 */
public class QaPushStartActivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent startIntent = new Intent(context, PushHelperActivity.class);
		startIntent.putExtras(intent);
		startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(startIntent);
	}
}
