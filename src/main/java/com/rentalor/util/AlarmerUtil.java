/*
 * Schedules and cancels one-shot broadcast alarms through AlarmManager, using the application
 * context from ExApplication. Both methods build the PendingIntent the same way, with request code
 * 0 and FLAG_UPDATE_CURRENT, so cancel matches an alarm that start set for an equal intent.
 */
package com.rentalor.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.rentalor.context.ExApplication;

public class AlarmerUtil {
	/**
	 * 注册定时广播
	 * 
	 * @param intent
	 * @param start
	 * @param isCancle 是否取消旧的系统调用
	 */
	public static void start(Intent intent, long start, boolean isCancle) {
		Context mContext = ExApplication.getContext();
		AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		if (isCancle) {
			alarmMgr.cancel(pendIntent);// 先取消旧的闹铃
		}
		// start is a delay in milliseconds from now: with elapsedRealtime at 10000 and start at
		// 5000, triggerAt is 15000.
		long triggerAt = SystemClock.elapsedRealtime() + start;// 换算为开机到当前能记录的时间
		if (LogMgr.isDebug()) {
			LogMgr.i("start  :当前时间----" + SystemClock.elapsedRealtime() );
			LogMgr.i("start  :距离下次时间--" + triggerAt + " :   " + start);
		}
		// ELAPSED_REALTIME counts from boot, the same clock triggerAt was built on, and does not
		// wake a sleeping device.
		alarmMgr.set(AlarmManager.ELAPSED_REALTIME, triggerAt, pendIntent);// 注册闹铃
	}

	/**
	 * 取消定时广播
	 * 
	 * @param intent
	 */
	public static void cancel(Intent intent) {
		Context mContext = ExApplication.getContext();
		AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmMgr.cancel(pendIntent);// 取消闹铃
	}

}
