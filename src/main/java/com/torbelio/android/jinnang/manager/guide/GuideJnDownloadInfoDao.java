/*
 * Stores guide download records in the jn_download_info table and rebuilds them into an in-memory
 * JnDownloadInfoCache. Each public sync method locks the class object and then calls a private
 * method that runs raw SQL through GuideJnDownloadDBHelper, so every instance shares one lock
 * across threads. Reads return rows newest _id first. Writes insert rows, update them by jn_id or
 * delete them by jn_id. The private methods print and swallow exceptions, so callers never see a
 * failure.
 */
package com.torbelio.android.jinnang.manager.guide;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * 下载锦囊信息表操作类
 */
public class GuideJnDownloadInfoDao {

	/**
	 * Owns the SQLite connection and cursor/transaction cleanup; every query in this class goes
	 * through it.
	 */
	private GuideJnDownloadDBHelper mDBHelper;

	public GuideJnDownloadInfoDao(Context context) {
		mDBHelper = new GuideJnDownloadDBHelper(context);
	}

	public void closeDataBase() {
		// The lock is the class object rather than this, so two DAOs built from different contexts
		// still serialize against each other, and closing cannot interleave with a read or write
		// here.
		synchronized (GuideJnDownloadInfoDao.class) {
			mDBHelper.closeDataBase();
		}
	}

	/**
	 * Always returns a cache object, never null; if reading fails partway it comes back empty.
	 */
	public JnDownloadInfoCache syncGetJnDownloadCache() {
		synchronized (GuideJnDownloadInfoDao.class) {
			return getJnDownloadCache();
		}
	}

	public void syncSaveJnDownloadInfo(JnDownloadInfo jnDownloadInfo) {
		synchronized (GuideJnDownloadInfoDao.class) {
			saveJnDownloadInfo(jnDownloadInfo);
		}
	}

	public void syncSaveJnDownloadInfos(List<JnDownloadInfo> list) {
		synchronized (GuideJnDownloadInfoDao.class) {
			saveJnDownloadInfos(list);
		}
	}

	/**
	 * 更新锦囊数据: 下载状态/version等数据
	 * 
	 * @param jnDownloadInfo
	 */
	public void syncUpdateJnDownloadInfoStateByJnId(JnDownloadInfo jnDownloadInfo) {
		synchronized (GuideJnDownloadInfoDao.class) {
			updateJnDownloadInfoStateByJnId(jnDownloadInfo);
		}
	}

	/**
	 * 更新锦囊下载的进度
	 * 
	 * @param jnId
	 * @param downloadCurrentLength
	 */
	public void syncUpdateJnDownloadInfoProgressByJnId(int jnId, long downloadCurrentLength) {
		synchronized (GuideJnDownloadInfoDao.class) {
			updateJnDownloadInfoProgressByJnId(jnId, downloadCurrentLength);
		}
	}

	public void syncDeleteJnDownloadInfoByJnId(int jnId) {
		synchronized (GuideJnDownloadInfoDao.class) {
			deleteJnDownloadInfoByJnId(jnId);
		}
	}

	/** 暂时不对外提供 */

	private JnDownloadInfoCache getJnDownloadCache() {
		JnDownloadInfoCache cacheHolder = new JnDownloadInfoCache();
		JnDownloadInfo jnDownloadInfo = null;
		Cursor cursor = null;
		try {
			// Column order is load-bearing: the getters below read by index 0 to 22, so adding or
			// reordering a column means shifting every later index. Sorting by _id descending puts
			// the most recently inserted row first.
			String sql = "SELECT " + "_id" + ", " + "jn_category_id" + ", " + "jn_category_namecn" + ", "
					+ "jn_category_nameen" + ", " + "jn_category_namepy" + ", " + "jn_country_id" + ", "
					+ "jn_country_namecn" + ", " + "jn_country_nameen" + ", " + "jn_country_namepy" + ", "
					+ "jn_id" + ", " + "jn_name_namecn" + ", " + "jn_name_nameen" + ", " + "jn_name_namepy"
					+ ", " + "jn_download_update_time" + ", " + "jn_cover_url" + ", "
					+ "jn_cover_update_time" + ", " + "jn_download_url" + ", "
					+ "jn_download_file_length" + ", " + "jn_download_count" + ", "
					+ "jn_download_current_length" + ", " + "jn_local_file_length" + ", "
					+ "jn_local_update_time" + ", " + "jn_local_file_download_count" + " FROM "
					+ "jn_download_info" + " ORDER BY " + "_id" + " DESC";
			cursor = mDBHelper.getWritableDatabase().rawQuery(sql, null);
			while (cursor.moveToNext()) {
				jnDownloadInfo = new JnDownloadInfo();

				jnDownloadInfo.setId(cursor.getInt(0));

				jnDownloadInfo.setCategoryId(cursor.getInt(1));
				jnDownloadInfo.setCategoryNameCn(cursor.getString(2));
				jnDownloadInfo.setCategoryNameEn(cursor.getString(3));
				jnDownloadInfo.setCategoryNamePy(cursor.getString(4));
				// Country id is read as a string, unlike category id at index 1, which is read as
				// an int.
				jnDownloadInfo.setCountryId(cursor.getString(5));
				jnDownloadInfo.setCountryNameCn(cursor.getString(6));
				jnDownloadInfo.setCountryNameEn(cursor.getString(7));
				jnDownloadInfo.setCountryNamePy(cursor.getString(8));
				jnDownloadInfo.setJnId(cursor.getInt(9));
				jnDownloadInfo.setNameCn(cursor.getString(10));
				jnDownloadInfo.setNameEn(cursor.getString(11));
				jnDownloadInfo.setNamePy(cursor.getString(12));
				jnDownloadInfo.setUpdateTime(cursor.getLong(13));

				// Indexes 14 and 15 (cover URL and cover update time) are read as strings and
				// handed to GuideJnVersionUtil, which sets them on the record instead of a direct
				// setter.
				GuideJnVersionUtil.setCoverBaseUrlAndUpdateTimeBy6_2(jnDownloadInfo, cursor.getString(14),
						cursor.getString(15));

				GuideJnVersionUtil.setDownloadFileUrlBy6_2(jnDownloadInfo, cursor.getString(16));
				jnDownloadInfo.setDownloadFileLength(cursor.getLong(17));
				jnDownloadInfo.setDownloadFileCount(cursor.getString(18));

				// Index 19 is jn_download_current_length and becomes the local download length;
				// index 20 is jn_local_file_length. This matches the write order in the inserts.
				jnDownloadInfo.setLocalFileDownloadLength(cursor.getLong(19));
				jnDownloadInfo.setLocalFileLength(cursor.getLong(20));
				jnDownloadInfo.setLocalUpdateTime(cursor.getLong(21));
				GuideJnVersionUtil.setLocalDownloadFileCountBy6_2(jnDownloadInfo, cursor.getString(22));

				// One row can land in several collections: a local record that is not yet
				// downloaded goes into both lists, and every row is also put in the all map keyed
				// by jn id.
				if (jnDownloadInfo.isLocal()) {
					cacheHolder.addToDownloadLocal(jnDownloadInfo);
				}
				if (!jnDownloadInfo.isDownloaded()) {
					// 锦囊未下好/下载失败/等待下载
					cacheHolder.addToDownloadTaskFirst(jnDownloadInfo);
				}
				cacheHolder.putToDownloadAll(jnDownloadInfo.getJnId(), jnDownloadInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Discards rows added before the failure, so callers get either a full cache or an
			// empty one.
			cacheHolder.clear();
		} finally {
			// Runs on every path, including when rawQuery threw and cursor is still null.
			mDBHelper.closeCusrsor(cursor);
		}
		return cacheHolder;
	}

	private void saveJnDownloadInfos(List<JnDownloadInfo> list) {
		// A null or empty list returns before any transaction is opened.
		if (list == null || list.isEmpty()) {
			return;
		}
		SQLiteDatabase db = null;
		try {
			JnDownloadInfo jnDownloadInfo = null;
			// The 22 columns pair one-to-one with the 22 placeholders and with bindArgs below. _id
			// is left out of the insert, and nothing here checks whether a row with the same jn_id
			// already exists.
			final String sql = "INSERT INTO " + "jn_download_info" + " (" + "jn_category_id"
					+ ", " + "jn_category_namecn" + ", " + "jn_category_nameen" + ", " + "jn_category_namepy" + ", "
					+ "jn_country_id" + ", " + "jn_country_namecn" + ", " + "jn_country_nameen" + ", "
					+ "jn_country_namepy" + ", " + "jn_id" + ", " + "jn_name_namecn" + ", " + "jn_name_nameen"
					+ ", " + "jn_name_namepy" + ", " + "jn_download_update_time" + ", " + "jn_cover_url"
					+ ", " + "jn_cover_update_time" + ", " + "jn_download_url" + ", "
					+ "jn_download_file_length" + ", " + "jn_download_count" + ", "
					+ "jn_download_current_length" + ", " + "jn_local_file_length" + ", "
					+ "jn_local_update_time" + ", " + "jn_local_file_download_count" + ") VALUES "
					+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			Object[] bindArgs;
			// Every insert in the loop runs on this one transaction database; endTransaction in
			// finally always closes it.
			db = mDBHelper.getTransactionDatabase();
			for (int i = 0; i < list.size(); i++) {
				jnDownloadInfo = list.get(i);
				// getLocalFileDownloadLength fills jn_download_current_length, which is column 19
				// in the read. A reordering here must match the column list above.
				bindArgs = new Object[] { jnDownloadInfo.getCategoryId(), jnDownloadInfo.getCategoryNameCn(),
						jnDownloadInfo.getCategoryNameEn(), jnDownloadInfo.getCategoryNamePy(),
						jnDownloadInfo.getCountryId(), jnDownloadInfo.getCountryNameCn(),
						jnDownloadInfo.getCountryNameEn(), jnDownloadInfo.getCountryNamePy(), jnDownloadInfo.getJnId(),
						jnDownloadInfo.getNameCn(), jnDownloadInfo.getNameEn(), jnDownloadInfo.getNamePy(),
						jnDownloadInfo.getUpdateTime(), jnDownloadInfo.getCoverBaseUrl(),
						jnDownloadInfo.getCoverUpdateTime(), jnDownloadInfo.getDownloadFileUrl(),
						jnDownloadInfo.getDownloadFileLength(), jnDownloadInfo.getDownloadFileCount(),
						jnDownloadInfo.getLocalFileDownloadLength(), jnDownloadInfo.getLocalFileLength(),
						jnDownloadInfo.getLocalUpdateTime(), jnDownloadInfo.getLocalFileDownloadCount() };
				db.execSQL(sql, bindArgs);
			}

			// Reached only when every row executed. An exception skips this mark, so
			// endTransaction ends a batch that was never marked successful.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mDBHelper.endTransaction(db);
		}

	}

	private void saveJnDownloadInfo(JnDownloadInfo jnDownloadInfo) {
		try {
			// Same insert as the batch version, but it runs on the writable database with no
			// explicit transaction. A failure is printed and the row is simply not saved.
			String sql = "INSERT INTO " + "jn_download_info" + " (" + "jn_category_id" + ", "
					+ "jn_category_namecn" + ", " + "jn_category_nameen" + ", " + "jn_category_namepy" + ", "
					+ "jn_country_id" + ", " + "jn_country_namecn" + ", " + "jn_country_nameen" + ", "
					+ "jn_country_namepy" + ", " + "jn_id" + ", " + "jn_name_namecn" + ", " + "jn_name_nameen"
					+ ", " + "jn_name_namepy" + ", " + "jn_download_update_time" + ", " + "jn_cover_url"
					+ ", " + "jn_cover_update_time" + ", " + "jn_download_url" + ", "
					+ "jn_download_file_length" + ", " + "jn_download_count" + ", "
					+ "jn_download_current_length" + ", " + "jn_local_file_length" + ", "
					+ "jn_local_update_time" + ", " + "jn_local_file_download_count" + ") VALUES "
					+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			mDBHelper.getWritableDatabase()
					.execSQL(
							sql,
							new Object[] { jnDownloadInfo.getCategoryId(), jnDownloadInfo.getCategoryNameCn(),
									jnDownloadInfo.getCategoryNameEn(), jnDownloadInfo.getCategoryNamePy(),
									jnDownloadInfo.getCountryId(), jnDownloadInfo.getCountryNameCn(),
									jnDownloadInfo.getCountryNameEn(), jnDownloadInfo.getCountryNamePy(),
									jnDownloadInfo.getJnId(), jnDownloadInfo.getNameCn(), jnDownloadInfo.getNameEn(),
									jnDownloadInfo.getNamePy(), jnDownloadInfo.getUpdateTime(),
									jnDownloadInfo.getCoverBaseUrl(), jnDownloadInfo.getCoverUpdateTime(),
									jnDownloadInfo.getDownloadFileUrl(), jnDownloadInfo.getDownloadFileLength(),
									jnDownloadInfo.getDownloadFileCount(),
									jnDownloadInfo.getLocalFileDownloadLength(),
									jnDownloadInfo.getLocalFileLength(), jnDownloadInfo.getLocalUpdateTime(),
									jnDownloadInfo.getLocalFileDownloadCount() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新锦囊数据: 下载状态/version等数据
	 * 
	 * @param jnDownloadInfo
	 */
	private void updateJnDownloadInfoStateByJnId(JnDownloadInfo jnDownloadInfo) {
		try {
			// Overwrites every stored column except jn_id and _id, including download progress,
			// with the values on the object. jn_id appears only in WHERE, so its value is the 22nd
			// and last bind argument.
			String sql = "UPDATE " + "jn_download_info" + " SET " + "jn_category_id" + " = ?, "
					+ "jn_category_namecn" + " = ?, " + "jn_category_nameen" + " = ?, " + "jn_category_namepy"
					+ " = ?, " + "jn_country_id" + " = ?, " + "jn_country_namecn" + " = ?, " + "jn_country_nameen"
					+ " = ?, " + "jn_country_namepy" + " = ?, "
					+ "jn_name_namecn" + " = ?, " + "jn_name_nameen" + " = ?, " + "jn_name_namepy" + " = ?, "
					+ "jn_download_update_time" + " = ?, " + "jn_cover_url" + " = ?, "
					+ "jn_cover_update_time" + " = ?, " + "jn_download_url" + " = ?, "
					+ "jn_download_file_length" + " = ?, " + "jn_download_count" + " = ?, "
					+ "jn_download_current_length" + " = ?, " + "jn_local_file_length" + " = ?, "
					+ "jn_local_update_time" + " = ?, " + "jn_local_file_download_count" + " = ? WHERE "
					+ "jn_id" + " = ?";
			// If no row has this jn_id, nothing changes and no error is raised. If several rows
			// share it, all of them are updated.
			mDBHelper.getWritableDatabase().execSQL(
					sql,
					new Object[] { jnDownloadInfo.getCategoryId(), jnDownloadInfo.getCategoryNameCn(),
							jnDownloadInfo.getCategoryNameEn(), jnDownloadInfo.getCategoryNamePy(),
							jnDownloadInfo.getCountryId(), jnDownloadInfo.getCountryNameCn(),
							jnDownloadInfo.getCountryNameEn(), jnDownloadInfo.getCountryNamePy(),
							jnDownloadInfo.getNameCn(), jnDownloadInfo.getNameEn(), jnDownloadInfo.getNamePy(),
							jnDownloadInfo.getUpdateTime(), jnDownloadInfo.getCoverBaseUrl(),
							jnDownloadInfo.getCoverUpdateTime(), jnDownloadInfo.getDownloadFileUrl(),
							jnDownloadInfo.getDownloadFileLength(), jnDownloadInfo.getDownloadFileCount(),
							jnDownloadInfo.getLocalFileDownloadLength(), jnDownloadInfo.getLocalFileLength(),
							jnDownloadInfo.getLocalUpdateTime(), jnDownloadInfo.getLocalFileDownloadCount(),
							jnDownloadInfo.getJnId() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新锦囊下载的进度
	 * 
	 * @param jnId
	 * @param downloadCurrentLength
	 */
	private void updateJnDownloadInfoProgressByJnId(int jnId, long downloadCurrentLength) {
		try {
			// Touches only the progress column. For example, passing 4096 for jn id 7 sets
			// jn_download_current_length to 4096 on the rows where jn_id is 7.
			String sql = "UPDATE " + "jn_download_info" + " SET " + "jn_download_current_length"
					+ " = ? WHERE " + "jn_id" + " = ?";
			// The bind order is value first, then id, matching the order of the two placeholders.
			mDBHelper.getWritableDatabase().execSQL(sql, new Object[] { downloadCurrentLength, jnId });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void deleteJnDownloadInfoByJnId(int jnId) {
		try {
			// Removes every row with this jn_id. An id with no rows is a silent no-op.
			mDBHelper.getWritableDatabase().execSQL(
					"DELETE FROM " + "jn_download_info" + " WHERE " + "jn_id" + " = ?",
					new Object[] { jnId });
		} catch (Exception e) {
			// Failures are printed only, so a caller cannot tell whether the delete happened.
			e.printStackTrace();
		}
	}

}
