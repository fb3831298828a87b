/*
 * Hands each received broadcast straight to QyerCensus.onReceive, passing the context and intent
 * through without checking the action.
 */
package com.torbelio.android.jinnang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbelio.census.QyerCensus;

public class QaEventReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		QyerCensus.onReceive(context, intent);
	}
}
