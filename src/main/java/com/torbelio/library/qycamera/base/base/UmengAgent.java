/*
 * Static gate in front of MobclickAgent: each reporting call is forwarded only after turnOn(),
 * because the switch starts off. It also keeps in-memory state: start times for timed events,
 * which onEventEnd reports as whole seconds, and named lists of event ids that sendEventList
 * replays through onEvent. The OnlineConfigure flag is set by setNeedConfigure() and cleared on
 * every onResume.
 */
package com.torbelio.library.qycamera.base.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Umeng代理类
 *
 */
public class UmengAgent {
	
	/**
	 * Checked on each call, so turning it on or off takes effect immediately.
	 */
	static private boolean mTrunOn = false;
	
	private static boolean OnlineConfigure = true;
	
	static public void turnOn() {
		mTrunOn = true;
	}
	
	static public void turnOff() {
		mTrunOn = false;
	}

    static public void setNeedConfigure() {
		OnlineConfigure = true;
	}
	
	static public void onResume(Context context) {
		if(mTrunOn) 
			MobclickAgent.onResume(context);
		// Runs on every resume, even while reporting is off.
		updateOnlineConfig();
	}
	
	static public void onPause(Context context) {
		if(mTrunOn) 
			MobclickAgent.onPause(context);
	}
	
	static public void onPageStart(String name) {
		if(mTrunOn) 
			MobclickAgent.onPageStart(name);
	}
	
	static public void onPageEnd(String name) {
		if(mTrunOn) 
			MobclickAgent.onPageEnd(name);
	}
	
	static public void onEvent(Context context, String ename) {
		if(mTrunOn) 
			MobclickAgent.onEvent(context, ename);
	}
	
	/**
	 * Start time per event name, created lazily and filled only while reporting is on.
	 */
	static private HashMap<String, Long> eventTime = null;
	
	static public void onEventBegin(Context context, String ename) {
		if(mTrunOn) {
			if(null == eventTime)
				eventTime = new HashMap<String, Long>();
			Long value = new Long(System.currentTimeMillis());
			// A repeated begin with the same name overwrites the earlier start time.
			eventTime.put(ename, value);
		}
	}
	
	static public void onEventEnd(Context context, String ename) {
		if(mTrunOn) {
			if(null != eventTime && eventTime.containsKey(ename)) {
				Long beginTime = eventTime.get(ename);
				long now = System.currentTimeMillis();
				// The cast applies to the difference before the integer division, so 2500 ms gives
				// 2. Anything under 1000 ms gives 0 and is not reported. The start entry is kept,
				// so a second end call measures from the same begin.
				int duration = (int)(now - beginTime.longValue()) / 1000;
				if(duration <= 0)
					return;
				MobclickAgent.onEventValue(context, ename, null, duration);
			}
		}
	}
	
	static public void onException(Context context, String ex) {
		if(mTrunOn)
			MobclickAgent.reportError(context, ex);
	}
	
	static public void onException(Context context, Throwable ex) {
		if(mTrunOn)
			MobclickAgent.reportError(context, ex);
	}
	
	static public void onEvent(Context context, String ename, String key) {
		if(mTrunOn)
			MobclickAgent.onEvent(context, ename, key);
	}
	
	static public void updateOnlineConfig() {
		OnlineConfigure = false;
	}
	
	static private HashMap<String, List<String>> data = null;

	/**
	 * Each id is stored once per name, in insertion order.
	 */
	static public void saveEventList(String name, String eventId) {
		if(null == data)
			data = new HashMap<String, List<String>>();
		List<String>list = null;
		if(data.containsKey(name)) {
			list = data.get(name);
		} else {
			list = new ArrayList<String>();
			data.put(name, list);
		}
		if(!list.contains(eventId))
			list.add(eventId);
	}
	
	/**
	 * Empties the list but keeps its key; an unknown name does nothing.
	 */
	static public void clearEventList(String name) {
		if(null == data) {
			data = new HashMap<String, List<String>>();
			return;
		}
		if(data.containsKey(name)) {
			List<String>list = data.get(name);
			list.clear();
		}
	}
	
	/**
	 * Each id passes through onEvent, so the on/off switch applies. The list is not emptied
	 * afterwards, so call clearEventList to avoid sending it again.
	 */
	static public void sendEventList(Context context, String name) {
		if(null == data) {
			data = new HashMap<String, List<String>>();
			return;
		}
		if(data.containsKey(name)) {
			List<String>list = data.get(name);
			for(String eventId : list)
				onEvent(context, eventId);
		}
	}
}
