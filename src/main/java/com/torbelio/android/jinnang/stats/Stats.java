/*
 * Records usage sessions for the app, for reading a jn and for bookmarks as text appended to three
 * cache files, with times in whole seconds. The singleton keeps the open app and read sessions in
 * fields between updateStartTime and updateEndTime, so an end call only writes what an earlier
 * start created. A bookmark writes its record at start. Each record is comma-separated values
 * ended by "#", with no newline.
 */
package com.torbelio.android.jinnang.stats;

import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.utils.CacheUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Stats {
	public enum TStatsType {
		EApp, EReadJn, EBookmark
	}
	
	private static final String TAG = Stats.class.getSimpleName();
	private static Stats mSelf = null;
	
	private StatsData mAppStats;
	private StatsData mReadJnStats;
	
	private static String SPLIT = ",";
	private static String END = "#";
	
	/**
	 * Makes sure the stats directory exists before any of the file paths below are used.
	 */
	private Stats () {
		CacheUtil.ensureStatsDirExist();
	}
	
	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public synchronized static Stats getInstance() {
		if (mSelf == null) {
			mSelf = new Stats();
		}
		return mSelf;
	}
	
	public void updateStartTime(TStatsType eStatsType, String sJnId) {
		switch (eStatsType) {
		case EApp:
			setAppStartTime();
			break;
		case EReadJn:
			setReadJnStartTime(sJnId);
			break;
		case EBookmark:
			setBookmarkStartTime(sJnId);
			break;

		default:
			break;
		}
	}
	
	/**
	 * EBookmark falls to default and does nothing here, because the bookmark record is already
	 * written at start.
	 */
	public void updateEndTime(TStatsType eStatsType, String sJnId) {
		switch (eStatsType) {
		case EApp:
			setAppEndTime();
			break;
		case EReadJn:
			setReadJnEndTime(sJnId);
			break;
		default:
			break;
		}
	}
	
	private void setBookmarkStartTime(String sJnId) {
		StatsData oDatas = new StatsData();
		oDatas.setJnId(sJnId);
		oDatas.setStartTime(System.currentTimeMillis());
		String sFilePath = "";

		File f = CacheUtil.getStatsBookmarkFile();
		sFilePath = CacheUtil.getStatsBookmarkFilePath();
		// A missing file is created first; if creation fails, the record is dropped and nothing is
		// written.
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				QyerLog.d(TAG, "IOException", e);
				return ;
			}
		}
		
		//jnid,开始时间
		StringBuilder sbStartTime = new StringBuilder();
		sbStartTime.append(oDatas.getJnId());
		sbStartTime.append(SPLIT);
		sbStartTime.append(oDatas.getStartTime());
		// A bookmark record is the id then the start, e.g. "j1,1700000000#".
		sbStartTime.append(END);
		
		try {
			writeFileAppend(sFilePath, sbStartTime.toString());
		} catch (IOException e) {
			QyerLog.d(TAG, "IOException", e);
		}
	}
	
	
	private void setReadJnStartTime(String sJnId) {
		// Replaces any open read session without writing it.
		mReadJnStats = new StatsData();
		mReadJnStats.setStartTime(System.currentTimeMillis());
		mReadJnStats.setJnId(sJnId);
	}
	
	private void setReadJnEndTime(String sJnId) {
		// Without a prior setReadJnStartTime nothing is written. If the id does not
		// match the open session, that session is dropped and nothing is written.
		if (mReadJnStats == null || !mReadJnStats.getJnId().equals(sJnId)) {
			mReadJnStats = null;
			return ;
		}
		
		mReadJnStats.setEndTime(System.currentTimeMillis());
		String sFilePath = "";
		File f = CacheUtil.getStatsReadFile();
		sFilePath = CacheUtil.getStatsReadFilePath();
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				QyerLog.d(TAG, "IOException", e);
				return ;
			}
		}
		
		//起止时间,jnid
		StringBuilder sbStartTime = new StringBuilder();
		sbStartTime.append(mReadJnStats.getStartTime());
		sbStartTime.append(SPLIT);
		sbStartTime.append(mReadJnStats.getEndTime());
		sbStartTime.append(SPLIT);
		sbStartTime.append(mReadJnStats.getJnId());
		// A read record is start, end, then id, e.g. "1700000000,1700000300,j1#".
		sbStartTime.append(END);
		
		try {
			writeFileAppend(sFilePath, sbStartTime.toString());
		} catch (IOException e) {
			QyerLog.d(TAG, "IOException", e);
		}
		
		// Cleared so that a second end call without a new start stops at the check above instead
		// of writing the same session twice.
		mReadJnStats = null;
	}
	
	
	private void setAppStartTime() {
		mAppStats = new StatsData();
		mAppStats.setStartTime(System.currentTimeMillis());
	}
	
	private void setAppEndTime() {
		mAppStats.setEndTime(System.currentTimeMillis());
		
		String sFilePath = "";
		
		File f = CacheUtil.getStatsAppFile();
		sFilePath = CacheUtil.getStatsAppFilePath();
		
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				QyerLog.d(TAG, "IOException", e);
				return ;
			}
		}
		
		//起止时间
		
		StringBuilder sbStartTime = new StringBuilder();
		sbStartTime.append(mAppStats.getStartTime());
		sbStartTime.append(SPLIT);
		sbStartTime.append(mAppStats.getEndTime());
		// An app record is start then end, e.g. "1700000000,1700003600#".
		sbStartTime.append(END);
		
		try {
			writeFileAppend(sFilePath, sbStartTime.toString());
		} catch (IOException e) {
			QyerLog.d(TAG, "IOException", e);
		}
	}
	

	public static void writeFileAppend(String filename, String s)
			throws IOException {
		// The true argument opens the file in append mode, so earlier records are kept; a new
		// writer is opened and closed for each record.
		FileWriter out = new FileWriter(filename, true);
		out.write(s);
		out.close();
	}
}
