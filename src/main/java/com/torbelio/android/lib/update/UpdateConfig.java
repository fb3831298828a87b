/*
 * Process-wide static settings for the update flow: feature flags with defaults, client identity
 * strings and the time of the last version check. QyerUpdate reads the build string to decide
 * whether a result needs a download and uses needCheckVersion to limit automatic checks.
 * QyerUpdateAgent loads the persisted check time into mLastCheckTime before such a check.
 */
package com.torbelio.android.lib.update;

import com.rentalor.util.TextUtil;

public class UpdateConfig {

	// 仅在 wifi 环境下更新应用
	private static boolean OnlyWifi = true;

	// 是否提示线上已有更新
	private static boolean AutoPopup = true;

	// 强制应用升级
	private static boolean UpdateForce = false;

	/* 以下是策略选项 */
	// 支持应用的增量更新
	private static boolean DeltaUpdate = true;

	// 静默下载模式
	private static boolean SilentDownload = false;

	private static boolean UpdateCheck = true;

	// 对download在通知栏显示的进度条的样式进行修改
	private static boolean RichNotification = true;

	private static String clientId;
	private static String version;
	/**
	 * Compared against server results by QyerUpdate through isNeedDownload.
	 */
	private static String build;
	/**
	 * Milliseconds since the epoch; it stays 0 until loaded or set, which makes needCheckVersion
	 * return true.
	 */
	private static long mLastCheckTime = 0;

	public static boolean isOnlyWifi() {
		return OnlyWifi;
	}

	public static void setOnlyWifi(boolean onlyWifi) {
		OnlyWifi = onlyWifi;
	}

	public static boolean isAutoPopup() {
		return AutoPopup;
	}

	public static void setAutoPopup(boolean autoPopup) {
		AutoPopup = autoPopup;
	}

	public static boolean isUpdateForce() {
		return UpdateForce;
	}

	public static void setUpdateForce(boolean updateForce) {
		UpdateForce = updateForce;
	}

	public static boolean isDeltaUpdate() {
		return DeltaUpdate;
	}

	public static void setDeltaUpdate(boolean deltaUpdate) {
		DeltaUpdate = deltaUpdate;
	}

	public static boolean isSilentDownload() {
		return SilentDownload;
	}

	public static void setSilentDownload(boolean silentDownload) {
		SilentDownload = silentDownload;
	}

	public static boolean isUpdateCheck() {
		return UpdateCheck;
	}

	public static void setUpdateCheck(boolean updateCheck) {
		UpdateCheck = updateCheck;
	}

	public static boolean isRichNotification() {
		return RichNotification;
	}

	public static void setRichNotification(boolean richNotification) {
		RichNotification = richNotification;
	}

	public static String getClientId() {
		return clientId;
	}

	public static void setClientId(String clientId) {
		// The string setters pass values through TextUtil.filterNull before storing them, while
		// the flags are stored as given.
		UpdateConfig.clientId = TextUtil.filterNull(clientId);
	}

	public static String getVersion() {
		return version;
	}

	public static void setVersion(String version) {
		UpdateConfig.version = TextUtil.filterNull(version);
	}

	public static String getBuild() {
		return build;
	}

	public static void setBuild(String build) {
		UpdateConfig.build = TextUtil.filterNull(build);
	}
	
	public static long getmLastCheckTime() {
		return mLastCheckTime;
	}

	public static void setmLastCheckTime(long mLastCheckTime) {
		UpdateConfig.mLastCheckTime = mLastCheckTime;
	}
	
	/**
	 * True once a full day of 86,400,000 ms has passed. For example, a last check at 1,000 and a
	 * current time of 86,401,000 give exactly 86,400,000, so the check is due. A clock set back
	 * before the last check gives a negative difference, so no check runs.
	 */
	public static boolean needCheckVersion(){
		return (System.currentTimeMillis() - mLastCheckTime) >= 24 * 60 * 60 * 1000;
	}

}
