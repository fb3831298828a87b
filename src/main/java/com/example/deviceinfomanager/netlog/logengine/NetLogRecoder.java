/*
 * Background worker thread that receives network-log JSON objects through a bounded queue and
 * writes them into the Realm log database one at a time. Objects whose "append" flag is true
 * complete an existing record found by track_id; all others become a new NetDBLog with overview,
 * request and response children. Each new record gets a per-day index, seeded from the highest
 * stored index for today on first use and then incremented in memory. The thread starts itself in
 * the constructor and leaves its loop only when quit() has set the flag and interrupted it.
 */
package com.example.deviceinfomanager.netlog.logengine;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.deviceinfomanager.deviceinfo.DeviceManager;
import com.example.deviceinfomanager.netlog.database.NetDBLog;
import com.example.deviceinfomanager.netlog.database.NetRequest;
import com.example.deviceinfomanager.netlog.database.NetResponse;
import com.example.deviceinfomanager.netlog.database.OverView;
import com.example.deviceinfomanager.netlog.database.RealmMap;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmError;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class NetLogRecoder extends Thread {

	private Context mContext;
	private volatile boolean mQuit;
	
	/**
	 * Holds at most 100 pending objects; because add uses offer, an object arriving while the
	 * queue is full is dropped instead of blocking the caller.
	 */
	private ArrayBlockingQueue<JSONObject> mLogQueue;
	
	/**
	 * Null until the first new record, then seeded once from the database in generateDbData and
	 * incremented for every record after that.
	 */
	private AtomicInteger mAtomicInteger;
	
	public NetLogRecoder(Context context) {
		mContext = context;
		mLogQueue = new ArrayBlockingQueue<JSONObject>(100);
		// The queue must exist before start(), since run() takes from it immediately.
		start();
	}
	
	/**
	 * Null objects are ignored, and the call never waits for database work.
	 */
	public synchronized void add(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}	
		mLogQueue.offer(jsonObject);
	}
	
	@Override
	public void run() {
		while (true) {
			JSONObject jsonObject = null;
			try {
				// Blocks until an object arrives; quit() ends the wait by interrupting the thread.
				jsonObject = mLogQueue.take();
			} catch (InterruptedException e) {
				// An interrupt without the quit flag is printed and the loop keeps waiting.
				if (mQuit) {
					break;
				} else {		    
					e.printStackTrace();
					continue;
				}				
			}	
			try {
				// fastjson returns false for a missing "append" key, so objects without it are
				// stored as new records.
				if (jsonObject.getBooleanValue("append")) {
					appendRecordToRealm(jsonObject);
				} else {
					addRecordToRealm(jsonObject);
				}				
			} catch (Exception e) {
				// Catching per object keeps one malformed entry from ending the thread.
				e.printStackTrace();
			} 
		}
	}
	
	
	private void addRecordToRealm(JSONObject jsonObject) {
		Realm realm = NetLogUtil.getRealmInstance();
		if (realm == null) {
			return;
		}	
		try {
			// Trimming runs before the insert, so today's count is checked against MAX_SIZE before
			// it grows.
			NetLogUtil.checkAndEllipsize();
			NetDBLog dbLogData = generateDbData(jsonObject);
			// generateDbData catches its own exceptions and returns whatever fields it had set, so
			// a partly filled record can reach this insert.
			if (dbLogData != null) {
				realm.beginTransaction();
				realm.copyToRealm(dbLogData);
				realm.commitTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
			realm.cancelTransaction();
		} catch (RealmError e) {
			realm.cancelTransaction();
		}
		realm.close();
	}
	
	/**
	 * Completes a stored record with response details; it acts only when exactly one record has
	 * the given track_id, so zero or duplicate matches leave the database unchanged.
	 */
	private void appendRecordToRealm(JSONObject jsonObject) {
		Realm realm = NetLogUtil.getRealmInstance();
		if (realm == null) {
			return;
		}
		
		String track_id = jsonObject.getString("track_id");
		RealmResults<NetDBLog> results = realm.where(NetDBLog.class).equalTo("track_id", track_id).findAll();
		if (results.size() > 0 && results.size() == 1) {
			NetDBLog netDBLog = results.get(0);
			if (netDBLog != null) {
				try {
					realm.beginTransaction();
					OverView netOverview = netDBLog.getNetOverview();
					netOverview.setReadFinishTime(jsonObject.getLong("readFinishTime"));
					netOverview.setStatus("Complete");
					// The one-argument decode turns percent escapes and '+' back into characters
					// using the platform default charset.
					netOverview.setStatusPhrase(URLDecoder.decode(jsonObject.getString("info")));
					// Joins code and decoded description with a space, e.g. dataCode "0" and
					// error_description "no%20error" give "0 no error".
					netDBLog.getResponse().setDataCode(jsonObject.getString("dataCode") + " " + URLDecoder.decode(jsonObject.getString("error_description")));
					netDBLog.getResponse().setData(jsonObject.getString("data"));
					netDBLog.getResponse().setData_size(jsonObject.getLong("data_size"));
					realm.commitTransaction();
				} catch (Exception e) {
					e.printStackTrace();
					realm.cancelTransaction();
				} catch (RealmError e) {
					realm.cancelTransaction();
				}			
			}
		}
		realm.close();
	}
	
	/**
	 * Builds a detached NetDBLog from the JSON, stamping today's date and the next per-day index
	 * on the log and on each child object.
	 */
	private NetDBLog generateDbData(JSONObject jsonObject) {
		NetDBLog dbLogData = null;
		try {
			dbLogData = new NetDBLog();
			dbLogData.setTrack_id(jsonObject.getString("track_id"));
			dbLogData.setDate(getDate());
			Realm realm = NetLogUtil.getRealmInstance();
			if (realm != null) {
				if (mAtomicInteger == null) {
					mAtomicInteger = new AtomicInteger();
					// Seeding: with no record for today the first index is 1; if today's highest
					// stored index is 37, the counter starts at 38.
					RealmResults<NetDBLog> results0 = realm.where(NetDBLog.class).equalTo("date", dbLogData.getDate()).findAll();
					if (results0.size() == 0) {
						mAtomicInteger.set(0 + 1);
					} else {
						RealmResults<NetDBLog> results = realm.where(NetDBLog.class).equalTo("date", dbLogData.getDate()).findAllSorted("index", Sort.DESCENDING);
						if (CollectionUtil.isNotEmpty(results)) {
							NetDBLog lastLog = results.get(0);
							if (lastLog != null) {
								LogMgr.w("NetLogRecoder", "lastLog.getIndex() = " + lastLog.getIndex());
								mAtomicInteger.set(lastLog.getIndex() + 1);
							}
						}
					}
				}
				// getAndIncrement hands out the current value and advances it, so consecutive
				// records get 38, 39 and so on.
				int index = mAtomicInteger.getAndIncrement();
				LogMgr.w("NetLogRecoder", "index = " + index);
				dbLogData.setIndex(index);
				realm.close();
			}
			dbLogData.setNetOverview(jsonObject.getJSONObject("netOverView").toJavaObject(OverView.class));
			OverView netOverview = dbLogData.getNetOverview();
			// Copying date and index onto every child lets NetLogUtil delete children with the
			// same date and index queries it uses for logs.
			netOverview.setDate(dbLogData.getDate());
			netOverview.setIndex(dbLogData.getIndex());
			netOverview.setNetType(getLogAPNType());
			// Latency is connect finish minus request start and duration adds transmission: start
			// 1000, connect finish 1120 and transmission 80 give latency 120 and duration 200.
			netOverview.setLatency(netOverview.getConnectFinishTime() - netOverview.getRequestStartTime());
			netOverview.setDuration(netOverview.getLatency() + netOverview.getTransmission());			
			Map<String, String> param = jsonObject.getJSONObject("request").getObject("params", Map.class);
			Map<String, String> requestHeader = jsonObject.getJSONObject("request").getObject("header", Map.class);
			Map<String, String> responseHeader = jsonObject.getJSONObject("response").getObject("header", Map.class);
			NetRequest netRequest = new NetRequest();
			netRequest.setDate(dbLogData.getDate());
			netRequest.setIndex(dbLogData.getIndex());
			// getRealmMapList returns null for an absent or empty map, leaving that list unset.
			netRequest.setHeader(getRealmMapList(requestHeader, dbLogData.getDate(), dbLogData.getIndex()));
			netRequest.setParams(getRealmMapList(param, dbLogData.getDate(), dbLogData.getIndex()));
			dbLogData.setRequest(netRequest);
			NetResponse netResponse = new NetResponse();
			netResponse.setDate(dbLogData.getDate());
			netResponse.setIndex(dbLogData.getIndex());
			netResponse.setHeader(getRealmMapList(responseHeader, dbLogData.getDate(), dbLogData.getIndex()));
			dbLogData.setResponse(netResponse);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dbLogData;
	}

    /**
     * Turns each map entry into a RealmMap tagged with the given date string and index; null or
     * empty input yields null.
     */
    private RealmList<RealmMap> getRealmMapList(Map<String, String> map, String data, int index) {
	 	if (map != null && map.size() > 0) {
			RealmList<RealmMap> realmMapList = new RealmList<RealmMap>();
			Iterator<Entry<String, String>> iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				RealmMap realmMap = new RealmMap();
				realmMap.setDate(data);
				realmMap.setIndex(index);
				realmMap.setKey(entry.getKey());
				realmMap.setValue(entry.getValue());
				realmMapList.add(realmMap);
			}
			return realmMapList;
	 	}
		return null;
	}
	
	
    /**
     * 返回 年-月-日 的格式
     */
	private String getDate() {
		Calendar calendar = Calendar.getInstance();
		// Month and day are not zero-padded and MONTH is zero-based, hence the +1; the result must
		// match NetLogUtil's getDate because records are found by exact string equality.
		return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * Falls back to an empty string when DeviceManager throws.
	 */
	private String getLogAPNType() {
		String apn = "";
		try {
			apn = DeviceManager.getAPNType(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apn;
	}

	
	/**
	 * The flag is set before interrupting so the catch in run() sees it and leaves the loop;
	 * clearing the queue discards objects not yet written.
	 */
	public void quit() {
		mQuit = true;
		mLogQueue.clear();
		interrupt();
	}
	
}
