/*
 * Holds process-wide state for the guide reader screens in static fields guarded by the Gl class
 * lock. init builds the single Gl around the application context, together with the SettingInfo
 * bound to it. Every static getter calls init first, so callers need no set-up order. The download
 * task manager is built lazily on the first getTaskMgr. The refresh flags form a per-list map that
 * screens set and read, and a flag is cleared only when a screen writes false. Token and user id
 * are read fresh from the user manager on each call and are not cached here.
 */
package com.torbelio.android.jinnang;

import android.content.Context;
import android.content.ContextWrapper;

import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.downloadutils.DownloadTaskMgr;
import com.torbelio.android.jinnang.settings.SettingInfo;

import java.util.EnumMap;
import java.util.Map;

/**
 * The guide reader screens' globals: the app context (with the signed-in user's token), their
 * settings, their download task manager and the flags that tell a guide list to refresh.
 */
public class Gl extends ContextWrapper {

	/** The guide lists that refresh when their flag is set */
	public enum TListNotifyType {
		EDisplayList, ELocalList, ERecommendList
	}

	/**
	 * Set once by init and never reset; read it through Ct() so that it is built first.
	 */
	public static Gl instance;

	private static SettingInfo sSettingInfo;
	private static DownloadTaskMgr sTaskMgr;
	/**
	 * Guarded by the class lock that the synchronized methods take; a list type with no entry
	 * counts as not needing a refresh.
	 */
	private static final Map<TListNotifyType, Boolean> sListNotify = new EnumMap<>(TListNotifyType.class);

	private Gl(Context base) {
		super(base);
	}

	/**
	 * Sets up the globals once; each screen calls it before it uses them.
	 */
	public static synchronized void init() {
		if (instance == null) {
			// The application context is wrapped rather than a screen, so the globals never keep
			// an activity alive.
			instance = new Gl(QaApplication.getContext().getApplicationContext());
			sSettingInfo = new SettingInfo(instance);
		}
	}

	public static Context Ct() {
		init();
		return instance;
	}

	public static SettingInfo getSettingInfo() {
		init();
		return sSettingInfo;
	}

	/**
	 * The download task manager, started on first use.
	 */
	public static synchronized DownloadTaskMgr getTaskMgr() {
		init();
		if (sTaskMgr == null) {
			sTaskMgr = new DownloadTaskMgr(instance);
			// init runs right after construction and under the same lock, so another thread
			// calling getTaskMgr only gets the manager once it is set up.
			sTaskMgr.init();
		}
		return sTaskMgr;
	}

	public static synchronized void setListNotifyState(TListNotifyType type, boolean needRefresh) {
		sListNotify.put(type, needRefresh);
	}

	public static synchronized boolean getListNotify(TListNotifyType type) {
		Boolean needRefresh = sListNotify.get(type);
		// Unboxes with a null check, so a type that was never set yields false rather than a
		// NullPointerException.
		return needRefresh != null && needRefresh;
	}

	public static synchronized void needRefreshAllList() {
		for (TListNotifyType type : TListNotifyType.values()) {
			sListNotify.put(type, true);
		}
	}

	public static int getVersionCode() {
		return AppInfoUtil.getVersionCode();
	}

	public static String getVersionName() {
		return AppInfoUtil.getVersionName();
	}

	public String getStringFormRes(int resId) {
		return getString(resId);
	}

	public boolean hasToken() {
		return TextUtil.isNotEmpty(getToken());
	}

	public String getToken() {
		return QaApplication.getUserManager().getUserToken();
	}

	public String getUid() {
		return QaApplication.getUserManager().getUserId();
	}
}
