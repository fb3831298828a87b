/*
 * Forwards every broadcast it receives to QyerCensus.onReceive, passing the same context and
 * intent through unchanged.
 */
package com.example.censuslibrarty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbelio.census.QyerCensus;

public class TestReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		QyerCensus.onReceive(context, intent);
	}
}
