/*
 * Static entry point for the network-log store: init() starts the single NetLogRecoder thread and
 * builds the Realm configuration, recoder() queues JSON log objects to that thread, and the
 * remaining methods read, trim or wipe stored records. Records are grouped by a year-month-day
 * string and numbered by a per-day index, and every child table carries the same date and index so
 * one pair of conditions selects matching rows in all five tables. At start-up an asynchronous
 * transaction removes everything outside the last MAX_KEEP_DAYS days, and checkAndEllipsize trims
 * today's oldest records once today reaches MAX_SIZE. init() must run before recoder(), which
 * otherwise throws.
 */
package com.example.deviceinfomanager.netlog.logengine;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.deviceinfomanager.netlog.database.NetDBLog;
import com.example.deviceinfomanager.netlog.database.NetRequest;
import com.example.deviceinfomanager.netlog.database.NetResponse;
import com.example.deviceinfomanager.netlog.database.OverView;
import com.example.deviceinfomanager.netlog.database.RealmMap;
import com.ixletro.utils.LogMgr;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetLogUtil {

	public static final String NET_LOG_DATA_BASE_NAME = "applog.realm";
	/** 当天日志达到该条数时清理较早的一半 */
    public static final int MAX_SIZE = 200;
	/** 数据库中日志保留的天数 */
    private static final int MAX_KEEP_DAYS = 5; 
	/** 数据库版本 */
    private static final int VERSION = 3; 

	/** 数据库异步任务 */
    private static RealmAsyncTask mCheckTask; 
    /**
     * The single recorder thread, created once by initialize.
     */
    private static NetLogRecoder mLogRecoder;
    /** 数据库参数配置 */
    private static RealmConfiguration mNetLogConfig;
    /**
     * True only while checkAndEllipsize's delete transaction runs, so a nested call returns at
     * once.
     */
    private static boolean mIsCheck;
    /**
     * Set by initialize and checked by recoder.
     */
    private static boolean isInited;

	public static void init(Context context) {
		// The application context is passed on so the long-lived thread and Realm do not hold a
		// shorter-lived context.
		initialize(context.getApplicationContext());
		initRealm(context.getApplicationContext());
	}

	/**
	 * Any exception while opening, including a call made before initRealm has built the
	 * configuration, yields null; each caller in this class checks for null.
	 */
	public static Realm getRealmInstance() {
		Realm realm;
		try {
			realm = Realm.getInstance(mNetLogConfig);
		} catch (Exception e) {
			realm = null;
		}
		return realm;
	}

    	
	private static void initRealm(Context context) {
		// Realm.init must precede building the configuration.
		Realm.init(context);
		mNetLogConfig = new RealmConfiguration
				.Builder()
				.name(NET_LOG_DATA_BASE_NAME)
				.schemaVersion(VERSION)
				.modules(new NetLogModule())
				.deleteRealmIfMigrationNeeded()
				.build();
		Realm realm = getRealmInstance();
		if (realm != null) {
			// The handle is assigned only after this call returns, which is why the callbacks
			// check it for null.
			mCheckTask = realm.executeTransactionAsync(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					try {
						LogMgr.w("NetLogUtil", "size = " + realm.where(NetDBLog.class).findAll().size());
						// Today first, then each earlier day, MAX_KEEP_DAYS strings in all; rows
						// of every table whose date is not among them are deleted.
						List<String> availableDateList = getAvailableDateList();
						String[] datas = new String[MAX_KEEP_DAYS];
						for (int i = 0; i < MAX_KEEP_DAYS; i++) {
							datas[i] = availableDateList.get(i);
						}
						realm.where(NetDBLog.class).not().in("date", datas).findAll().deleteAllFromRealm();
						realm.where(OverView.class).not().in("date", datas).findAll().deleteAllFromRealm();
						realm.where(NetRequest.class).not().in("date", datas).findAll().deleteAllFromRealm();
						realm.where(NetResponse.class).not().in("date", datas).findAll().deleteAllFromRealm();
						realm.where(RealmMap.class).not().in("date", datas).findAll().deleteAllFromRealm();						
					} catch (Exception e) {
						e.printStackTrace();
						if (mCheckTask != null && !mCheckTask.isCancelled()) {
					    	mCheckTask.cancel();
						}
					}
				}
			}, new Realm.Transaction.OnSuccess() {
				@Override
				public void onSuccess() {
					if (mCheckTask != null && !mCheckTask.isCancelled()) {
				    	mCheckTask.cancel();
					}
				}
			}, new Realm.Transaction.OnError() {
				@Override
				public void onError(Throwable error) {
					if (mCheckTask != null && !mCheckTask.isCancelled()) {
				    	mCheckTask.cancel();
					}
				}
			});
		}

	}
	
	private static void initialize(Context context) {
		// Double-checked locking creates the thread once; isInited is set inside the lock whenever
		// the outer check passes.
		if(mLogRecoder == null) {
			synchronized(NetLogUtil.class){
				if(mLogRecoder == null){
					mLogRecoder = new NetLogRecoder(context);
				}
				isInited = true;
			}
		}
	}
	
	/**
	 * 将日志写入数据库
	 * @param jsonObject
	 */
	public static void recoder(JSONObject jsonObject) {	
		// Calling before init() throws instead of silently dropping the log.
		if(!isInited) {
			throw new RuntimeException("请先初始化NetLogUtil!");
		}
		mLogRecoder.add(jsonObject);
	}
	
	public static void checkAndEllipsize() {
		if (mIsCheck) {
			return;
		}
		Realm realm = getRealmInstance();
		Calendar calendar = Calendar.getInstance();
		final String date = getDate(calendar);
		// Trimming starts once today holds MAX_SIZE records.
		if (realm != null && realm.where(NetDBLog.class).equalTo("date", date).findAll().size() >= MAX_SIZE) {
			RealmResults<NetDBLog> results = realm.where(NetDBLog.class).equalTo("date", date).findAllSorted("index");
			NetDBLog startLog = results.get(0);
			final int startIndex = startLog.getIndex();
			// between is inclusive, so with today's indexes running 1 to 200 the range 1 to 101 is
			// removed, leaving 99 records.
			final int endIndex = startIndex + MAX_SIZE / 2;
			LogMgr.w("NetLogUtil", "startIndex = " + startIndex);
			// executeTransaction runs synchronously on the calling thread, so the removal is done
			// before the caller's insert.
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					mIsCheck = true;
					realm.where(NetDBLog.class).equalTo("date", date).between("index", startIndex, endIndex).findAll().deleteAllFromRealm();
					realm.where(OverView.class).equalTo("date", date).between("index", startIndex, endIndex).findAll().deleteAllFromRealm();
					realm.where(NetRequest.class).equalTo("date", date).between("index", startIndex, endIndex).findAll().deleteAllFromRealm();
					realm.where(NetResponse.class).equalTo("date", date).between("index", startIndex, endIndex).findAll().deleteAllFromRealm();
					realm.where(RealmMap.class).equalTo("date", date).between("index", startIndex, endIndex).findAll().deleteAllFromRealm();
					LogMgr.w("NetLogUtil", "删除之后的size = " + realm.where(NetDBLog.class).findAll().size());
					mIsCheck = false;
				}
			});
		}
		if (realm != null) {
			realm.close();
		}
	}
		
	/**
	 * Returns one entry per kept day that has records, newest day first, with the count as a
	 * string.
	 */
	public static List<NetLogOverViewInfo> getNetLogOverViewList() {
		Realm realm = getRealmInstance();
		if (realm == null) {
			return null;
		}
		List<String> availableDateList = getAvailableDateList();
		if (availableDateList == null || availableDateList.size() <= 0) {
			realm.close();
			return null;
		}		
		List<NetLogOverViewInfo> list  = new ArrayList<NetLogOverViewInfo>();
		for (String date : availableDateList) {
			RealmResults<NetDBLog> results = realm.where(NetDBLog.class).equalTo("date", date).findAll();
			if (results.size() > 0) {
				NetLogOverViewInfo info = new NetLogOverViewInfo();
				info.setDate(date);
				info.setNum(String.valueOf(results.size()));
				list.add(info);
			}
		}
		realm.close();
		return list;
	}
	
	/**
	 * Must produce the same string as NetLogRecoder's getDate, since dates are compared by
	 * equality.
	 */
	private static String getDate(Calendar calendar) {
		return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	private static List<String> getAvailableDateList() {
		Calendar calendar = Calendar.getInstance();
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < MAX_KEEP_DAYS; i++) {
			list.add(getDate(calendar));
			calendar.add(Calendar.DATE, -1);
		}
		return list;
	}
	
	/**
	 * The record is copied out of Realm before close, so the returned object and its rebuilt
	 * header and parameter maps stay usable; unlike the list methods it keeps the response data.
	 */
	public static NetDBLog getNetLogById(String track_id) {
		Realm realm = getRealmInstance();
		if (realm == null) {
			return null;
		}
		NetDBLog netDBLog = realm.where(NetDBLog.class).equalTo("track_id", track_id).findFirst();
		if (netDBLog != null) {
			netDBLog = realm.copyFromRealm(netDBLog);
			if (netDBLog != null) {
				if (netDBLog.getRequest() != null) {
					netDBLog.getRequest().setHeaderMap(convertRealmList2Map(netDBLog.getRequest().getHeader()));
					netDBLog.getRequest().setParamsMap(convertRealmList2Map(netDBLog.getRequest().getParams()));
	    		}
				if (netDBLog.getResponse() != null) {
					netDBLog.getResponse().setHeaderMap(convertRealmList2Map(netDBLog.getResponse().getHeader()));
	    		}				
			}
		}	
		realm.close();
		return netDBLog;
	}
	
	public static List<NetDBLog> getNetLogList(String date) {
		Realm realm = getRealmInstance();
		if (realm == null) {
			return null;
		}		
		RealmResults<NetDBLog> results = realm.where(NetDBLog.class).equalTo("date", date).findAll();
		// Sorting uses the linked overview's request start time, oldest first.
		results = results.sort("netOverview.requestStartTime", Sort.ASCENDING);
		// Copying before close detaches the objects, so blanking response data below changes only
		// the returned copies, not the stored records.
		List<NetDBLog> list = realm.copyFromRealm(results);
		realm.close();
		for (NetDBLog netDBLog : list) {
			if (netDBLog != null) {
				if (netDBLog.getRequest() != null) {
					netDBLog.getRequest().setHeaderMap(convertRealmList2Map(netDBLog.getRequest().getHeader()));
					netDBLog.getRequest().setParamsMap(convertRealmList2Map(netDBLog.getRequest().getParams()));
	    		}
				if (netDBLog.getResponse() != null) {
					netDBLog.getResponse().setHeaderMap(convertRealmList2Map(netDBLog.getResponse().getHeader()));
					netDBLog.getResponse().setData("");
	    		}				
			}
		}
		return list;
	}
	/**
	 * 分页获取某天的日志，按请求开始时间倒序
	 */
	public static List<NetDBLog> getNetLogList(String date, int start, int itemCount) {
		Realm realm = getRealmInstance();
		if (realm == null) {
			return null;
		}
		RealmResults<NetDBLog> results = realm.where(NetDBLog.class).equalTo("date", date).findAll();
		results = results.sort("netOverview.requestStartTime", Sort.DESCENDING);
		NetDBLog netDBLog = null;
		List<NetDBLog> list = new ArrayList<NetDBLog>();
		for (int i = start; i < start + itemCount; i++) {
			try {
				netDBLog = results.get(i);
			} catch (Exception e) {
				netDBLog = null;
			}
			if (netDBLog == null) {
				break;
			}
			netDBLog = realm.copyFromRealm(netDBLog);
			list.add(netDBLog);
		}
		realm.close();
		for (NetDBLog log : list) {
			if (log != null) {
				if (log.getRequest() != null) {
					log.getRequest().setHeaderMap(convertRealmList2Map(log.getRequest().getHeader()));
					log.getRequest().setParamsMap(convertRealmList2Map(log.getRequest().getParams()));
	    		}
				if (log.getResponse() != null) {
					log.getResponse().setHeaderMap(convertRealmList2Map(log.getResponse().getHeader()));
					log.getResponse().setData("");
	    		}
			}
		}
		return list;
	}
	
	public static List<NetDBLog> findLogListByKeyWords(String date, String keywords) {
		Realm realm = getRealmInstance();
		if (realm == null) {
			return null;
		}
		// Realm's contains defaults to case-sensitive matching on the overview URL.
		RealmResults<NetDBLog> results = realm.where(NetDBLog.class).equalTo("date", date).contains("netOverview.url", keywords).findAll();
		results = results.sort("netOverview.requestStartTime", Sort.DESCENDING);
		List<NetDBLog> list = realm.copyFromRealm(results);
		realm.close();
		for (NetDBLog netDBLog : list) {
			if (netDBLog != null) {
				if (netDBLog.getRequest() != null) {
					netDBLog.getRequest().setHeaderMap(convertRealmList2Map(netDBLog.getRequest().getHeader()));
					netDBLog.getRequest().setParamsMap(convertRealmList2Map(netDBLog.getRequest().getParams()));
	    		}
				if (netDBLog.getResponse() != null) {
					netDBLog.getResponse().setHeaderMap(convertRealmList2Map(netDBLog.getResponse().getHeader()));
					netDBLog.getResponse().setData("");
	    		}				
			}
		}
		return list;
	}
	
    /**
     * Returns null for a null or empty list; with duplicate keys the later entry wins.
     */
    private static Map<String, String> convertRealmList2Map(RealmList<RealmMap> realmMapList) {
		Map<String, String> map = null;
		if (realmMapList != null && realmMapList.size() > 0) {
			map = new HashMap<String, String>();
			for (int i = 0; i < realmMapList.size(); i++) {
				RealmMap realmMap = realmMapList.get(i);
				map.put(realmMap.getKey(), realmMap.getValue());
			}
		}
		return map;
	}
	
	public static void clearNetlogs() {
		// Uses the "applog.realm" configuration, like everywhere else in this class.
		Realm realm = getRealmInstance();
		if (realm == null) {
			return;
		}
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				// deleteAll removes every object of every class in this Realm's schema, regardless
				// of date.
				realm.deleteAll();
			}
		});
		realm.close();
	}
	
	public static void close() {
		// Obtains an instance from the net-log configuration and closes it unless it is already
		// closed; a null instance is skipped.
		Realm realm = getRealmInstance();
		if (realm != null && 
				!realm.isClosed()) {
			realm.close();
		}
	}
	
}
