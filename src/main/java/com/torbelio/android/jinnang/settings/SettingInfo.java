/*
 * Stores app settings in shared preferences through SharePreferenceHelper. Each setting has a
 * fixed key string; setters write under that key, and getters read it back with a default that
 * applies when nothing is stored yet.
 */
package com.torbelio.android.jinnang.settings;

import android.content.Context;

import com.torbelio.android.jinnang.connection.ConnectionMgr;
import com.torbelio.android.jinnang.utils.SharePreferenceHelper;

/**
 * 设置信息
 */
public class SettingInfo {
	private SharePreferenceHelper mSpHelper;
	
	public SettingInfo(Context context) {
		// 初始化SharedPreferences帮助类
		mSpHelper = SharePreferenceHelper.getInstance(context);
	}
	
	/**
	 * These strings are the stored keys. Changing one leaves earlier values under the old key, so
	 * the getters fall back to their defaults.
	 */
	private final String sp_key_allow_use_2g_net = "sp_key_allow_use_2g_net";//使用2G网络的KEY
	private final String sp_key_allow_link_type = "sp_key_connection_type";//使用网络的KEY
	private final String sp_key_get_all_modify = "sp_key_get_all_modify"; //增量更新KEY
	private final String sp_key_entry_local_first = "sp_key_entry_local_first"; //第一次进入本地KEY
	private final String sp_key_entry_check_sdcard = "sp_key_entry_check_sdcard"; //检查SD卡的KEY
	private final String sp_key_unregister_download_limit = "sp_key_unregister_download_limit";
	private final String sp_key_upload_stats = "sp_key_upload_stats";
	private final String sp_key_feedback_mail = "sp_key_feedback_mail";
	private final String sp_key_first_read_map = "sp_key_first_read_map";
	
	// 是否允许使用2G网络
	public void setAllowUse2GState(boolean isAllow) {
		mSpHelper.saveBooleanValueToSharePreferences(sp_key_allow_use_2g_net, isAllow);
	}
	
	public boolean getAllowUse2GState() {
		return mSpHelper.getBooleanValueByKey(sp_key_allow_use_2g_net, false);
	}
	
	public void setAllowPushState(boolean isAllow) {
		
	}
	
	public boolean getAllowPushState() {
		return true;
	}
	
	/**
	 * Stored as the enum's toString text and parsed back by getConnType with valueOf, so the two
	 * only match while toString yields the constant name.
	 */
	public void setConnType(ConnectionMgr.TConnType eTConnType) {
		mSpHelper.saveStringValueToSharePreferences(sp_key_allow_link_type, eTConnType.toString());
	}
	
	public ConnectionMgr.TConnType getConnType() {
		// An unset value reads as EConnUnKnow. Stored text that matches no constant makes valueOf
		// throw IllegalArgumentException.
		return ConnectionMgr.TConnType.valueOf(mSpHelper.getStringValueByKey(sp_key_allow_link_type, ConnectionMgr.TConnType.EConnUnKnow.toString()));
	}
	
	public void saveLastModifyTime(long lTime){ 
		 mSpHelper.saveLongValueToSharePreferences(sp_key_get_all_modify, lTime);
	}
	
	public void resetLastModifyTime() {
		 // Writing 0, the same as the getter's default, makes the value read as if it had never
		 // been saved.
		 mSpHelper.saveLongValueToSharePreferences(sp_key_get_all_modify, 0);
	}
	
	public long getLastModifyTime(){
		return mSpHelper.getLongValueByKey(sp_key_get_all_modify, 0);
	}
	
	public void setFirstEntryLocalState(boolean isFirst) {
		mSpHelper.saveBooleanValueToSharePreferences(sp_key_entry_local_first, isFirst);
	}
	
	/**
	 * Defaults to true, so every check reports a first entry until setFirstEntryLocalState(false)
	 * is written; isFirstReadMap works the same way.
	 */
	public boolean isFirstEntryLocal() {
		return mSpHelper.getBooleanValueByKey(sp_key_entry_local_first, true);
	}
	
	public void setCheckSdcardWhenInstallState(boolean isCheckSdcard) {
		mSpHelper.saveBooleanValueToSharePreferences(sp_key_entry_check_sdcard, isCheckSdcard);
	}
	
	public boolean isSdcardChecked() {
		return mSpHelper.getBooleanValueByKey(sp_key_entry_check_sdcard, false);
	}
	
	public void addUnRegisterDownloadLCount() {
		addUnRegisterDownloadLCount(1);
	}
	
	/**
	 * Read-then-write: reads the current count and stores it plus count, e.g. a stored 2 with
	 * count 1 becomes 3. A negative count lowers it.
	 */
	public void addUnRegisterDownloadLCount(int count) {
		int iDownLimitCount = getUnRegisterDownloadCount();
		mSpHelper.saveIntValueToSharePreferences(sp_key_unregister_download_limit, iDownLimitCount + count);
	}
	
	public int getUnRegisterDownloadCount() {
		return mSpHelper.getIntValueByKey(sp_key_unregister_download_limit, 0);
	}
	
	public void saveUploadStatsTime() {
		// Stores the current time in milliseconds; getUploadStatsTime returns 0 until the first
		// save.
		mSpHelper.saveLongValueToSharePreferences(sp_key_upload_stats, System.currentTimeMillis());
	}
	
	public long getUploadStatsTime() {
		return mSpHelper.getLongValueByKey(sp_key_upload_stats, 0L);
	}
	
	public void saveFeedbackMail(String sMail) {
		mSpHelper.saveStringValueToSharePreferences(sp_key_feedback_mail, sMail);
	}
	
	public String getFeedbackMail() {
		return mSpHelper.getStringValueByKey(sp_key_feedback_mail, "");
	}
	
	public void setFirstReadMapState(boolean isFirst) {
		mSpHelper.saveBooleanValueToSharePreferences(sp_key_first_read_map, isFirst);
	}
	
	public boolean isFirstReadMap() {
		return mSpHelper.getBooleanValueByKey(sp_key_first_read_map, true);
	}
}
