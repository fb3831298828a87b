/*
 * Keeps one download_info SQLite row per file URL, recording how far that download has got, and
 * opens the database for writing through a DownloadDBHelp as soon as the object is built. Each
 * read, insert, update and delete is matched on the url column. close releases the database and
 * then the helper and nulls both fields, so a later open can create them again; every other method
 * needs open to have succeeded first.
 */
package com.torbelio.android.jinnang.downloadutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torbelio.android.jinnang.global.QyerLog;

public class DownloadDao {

	DownloadDBHelp mDBHelper;
	private SQLiteDatabase mDatabase;
	private static final String TAG="DownloadDao";
	private Context mCt;

	/**
	 * 创建对象并打开数据库
	 * @param context
	 */
	public DownloadDao(Context context) {  
        mCt = context;
        open();
    }   
/**
 * 根据文件链接判断数据库中是否有下载记录
 */
	public boolean hasDownloadRecord(String url){
		// Any exception from the query is logged and the method reports false rather than
		// throwing.
		boolean hasRecord = false;
		try {
			//去读数据库用的sql语句
			String sql="select * from download_info where url=?";
			// String.valueOf turns a null url into the text "null", so a null argument finds no
			// row instead of failing to bind.
			Cursor cursor = mDatabase.rawQuery(sql, new String[] { String.valueOf(url) });
			// The first matching row is enough, so duplicate rows for one url still count as a
			// single record.
			if (cursor != null && cursor.moveToNext()) {
				hasRecord = true;
			}
			if (cursor != null){
				cursor.close();
			}
		} catch (Exception e) {
			QyerLog.d(TAG, "Exception", e);
		}
		return hasRecord;
			}
	/**
	 * 将信息写入填入数据库并保存
	 * @param downloadInfo 下载信息
	 */
	public void saveInfos(DownloadInfo downloadInfo) {
			// Nothing checks for an existing row, so a second call for the same url adds another
			// row, and getInfos reads only the first one.
			String sql = "insert into download_info(startpoint, endpoint," +
					"compeleteload, filesize, url) values (?,?,?,?,?)";
			Object[] bindArgs = { downloadInfo.getStartPoint(),downloadInfo.getEndPoint(),
					downloadInfo.getCompleteload(), downloadInfo.getLoadFileSize(),downloadInfo.getUrl() };
			mDatabase.execSQL(sql, bindArgs);
		}
	/**
	 * 根据文件链接获取已完成下载的信息，如果没有返回null
	 */
		public DownloadInfo getInfos(String urlstr){
			//去读数据库用的sql语句
			String sql="select * from download_info where url=?";
			Cursor cursor = mDatabase.rawQuery(sql, new String[] { String.valueOf(urlstr) });
			DownloadInfo downloadInfo=null;
			if (cursor != null && cursor.moveToNext()) {
				// Columns are read by position 0 to 4, so this depends on the column order the
				// table defines.
				downloadInfo = new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4));
			}
			if (cursor != null){
				cursor.close();
			}
			return downloadInfo;
		}
		/**
		 * 更新信息，compeleteload是最后完成下载的位置
		 * @param downloadInfo 下载信息，按其url更新已完成下载的位置
		 */
		public void updateInfos(DownloadInfo downloadInfo) {
			// Only compeleteload changes, on every row whose url matches; the start, end and size
			// values stay as they were first saved.
			String sql = "update download_info set compeleteload=? where url =?";
			Object[] values= { downloadInfo.getCompleteload(),downloadInfo.getUrl() };
			mDatabase.execSQL(sql, values);
		}
		/**
		 * 删除数据库中urlstr对应的下载记录
		 */
		public void deleteInfos(String urlstr) {
				String sql="delete from download_info where url=?";
				Object[] vlaue= { urlstr };
				mDatabase.execSQL(sql,vlaue);
		}
	 /**
     * 关闭数据库
     */
    public void close() {
		// The database is closed before the helper that opened it, and both are nulled so that
		// open rebuilds them.
		if (mDatabase != null) {
			mDatabase.close();
			mDatabase = null;
        }
        if (mDBHelper != null) {
        	mDBHelper.close();
        	mDBHelper = null;
        }
    }

    /**
     * 打开数据库
     */
    public void open() {
       // Repeated calls reuse whatever is already open, so calling open twice does no harm.
       if (mDBHelper == null) {
        	mDBHelper = new DownloadDBHelp(mCt);
        }
    	if (mDatabase == null) {
    		mDatabase = mDBHelper.getWritableDatabase();
        }
	}
}
