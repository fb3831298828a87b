/*
 * Stores download records for offline guides in the SQLite table jn_download_info through a
 * GuideJnDownloadDBHelper. Each public sync* method takes a lock on the class object and hands off
 * to a private method that builds and runs the SQL. The load method turns every row into a
 * JnDownloadInfo and sorts it into a JnDownloadInfoCache. The write methods insert rows, rewrite
 * every column of a row, change only the download progress, or delete, keyed by jn_id. Every
 * private method catches and prints exceptions instead of throwing, so callers learn of a failure
 * only through an emptied cache on load.
 */
package com.torbelio.android.guide.offline;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * JnDownloadInfo存储类
 */
public class GuideJnDownloadInfoDao {

	/**
	 * Each DAO instance owns its own helper, but every lock below is on the class object, so all
	 * instances still run one at a time against each other.
	 */
	private GuideJnDownloadDBHelper mDBHelper;

	/**
	 * Each construction builds a new helper, so each DAO holds a helper of its own.
	 */
	public GuideJnDownloadInfoDao(Context context) {
		mDBHelper = new GuideJnDownloadDBHelper(context);
	}

	public void closeDataBase() {
		// Closing under the same class lock means a close made through one instance waits until
		// any query or write running through another instance has finished.
		synchronized (GuideJnDownloadInfoDao.class) {
			mDBHelper.closeDataBase();
		}
	}

	/**
	 * Returns a new cache built from the table on every call and never null; on a read error the
	 * cache comes back empty, not partly filled.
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

	/**
	 * Inserts the whole list inside one transaction while holding the class lock.
	 */
	public void syncSaveJnDownloadInfos(List<JnDownloadInfo> dlInfoList) {
		synchronized (GuideJnDownloadInfoDao.class) {
			saveJnDownloadInfos(dlInfoList);
		}
	}

	/**
	 * Despite the name, this rewrites all 21 stored columns other than jn_id, not just a state
	 * field.
	 */
	public void syncUpdateJnDownloadInfoStateByJnId(JnDownloadInfo jnDownloadInfo) {
		synchronized (GuideJnDownloadInfoDao.class) {
			updateJnDownloadInfoStateByJnId(jnDownloadInfo);
		}
	}

	/**
	 * Touches only jn_download_current_length, which makes it the light call for frequent progress
	 * saves.
	 */
	public void syncUpdateJnDownloadInfoProgressByJnId(int jnId, long currentLength) {
		synchronized (GuideJnDownloadInfoDao.class) {
			updateJnDownloadInfoProgressByJnId(jnId, currentLength);
		}
	}

	public void syncDeleteJnDownloadInfoByJnId(int jnId) {
		synchronized (GuideJnDownloadInfoDao.class) {
			deleteJnDownloadInfoByJnId(jnId);
		}
	}

	/**
	 * Rows come back ordered by _id DESC, so the rows inserted last are handled first.
	 */
	private JnDownloadInfoCache getJnDownloadCache() {
		JnDownloadInfoCache jnDownloadCache = new JnDownloadInfoCache();
		Cursor cursor = null;
		try {
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("SELECT ");
			sbSql.append("_id").append(", ");
			sbSql.append("jn_category_id").append(", ");
			sbSql.append("jn_category_namecn").append(", ");
			sbSql.append("jn_category_nameen").append(", ");
			sbSql.append("jn_category_namepy").append(", ");
			sbSql.append("jn_country_id").append(", ");
			sbSql.append("jn_country_namecn").append(", ");
			sbSql.append("jn_country_nameen").append(", ");
			sbSql.append("jn_country_namepy").append(", ");
			sbSql.append("jn_id").append(", ");
			sbSql.append("jn_name_namecn").append(", ");
			sbSql.append("jn_name_nameen").append(", ");
			sbSql.append("jn_name_namepy").append(", ");
			sbSql.append("jn_download_update_time").append(", ");
			sbSql.append("jn_cover_url").append(", ");
			sbSql.append("jn_cover_update_time").append(", ");
			sbSql.append("jn_download_url").append(", ");
			sbSql.append("jn_download_file_length").append(", ");
			sbSql.append("jn_download_count").append(", ");
			sbSql.append("jn_download_current_length").append(", ");
			sbSql.append("jn_local_file_length").append(", ");
			sbSql.append("jn_local_update_time").append(", ");
			sbSql.append("jn_local_file_download_count").append(" FROM ");
			sbSql.append("jn_download_info").append(" ORDER BY ");
			sbSql.append("_id").append(" DESC");
			String sql = sbSql.toString();
			// A null selection-args array is passed because the query has no placeholders.
			cursor = mDBHelper.getWritableDatabase().rawQuery(sql, null);
			// Cursor indexes 0 to 22 follow the SELECT column order exactly; adding or moving a
			// column means renumbering every getter below.
			while (cursor.moveToNext()) {
				JnDownloadInfo downloadInfo = new JnDownloadInfo();
				downloadInfo.setId(cursor.getInt(0));// int
				downloadInfo.setCategoryId(cursor.getInt(1));// int
				downloadInfo.setCategoryNameCn(cursor.getString(2));// text
				downloadInfo.setCategoryNameEn(cursor.getString(3));// text
				downloadInfo.setCategoryNamePy(cursor.getString(4));// text
				downloadInfo.setCountryId(cursor.getString(5));// text
				downloadInfo.setCountryNameCn(cursor.getString(6));// text
				downloadInfo.setCountryNameEn(cursor.getString(7));// text
				downloadInfo.setCountryNamePy(cursor.getString(8));// text
				downloadInfo.setJnId(cursor.getInt(9));// int
				downloadInfo.setNameCn(cursor.getString(10));// text
				downloadInfo.setNameEn(cursor.getString(11));// text
				downloadInfo.setNamePy(cursor.getString(12));// text
				downloadInfo.setUpdateTime(cursor.getLong(13));// long
				// Cover URL and cover update time (indexes 14 and 15) are passed together to
				// GuideJnVersionUtil instead of going through plain setters, as are the download
				// URL and the local download count below.
				GuideJnVersionUtil.setCoverBaseUrlAndUpdateTimeBy6_2(downloadInfo, cursor.getString(14), cursor
						.getString(15));// text
				GuideJnVersionUtil.setDownloadFileUrlBy6_2(downloadInfo, cursor.getString(16));// text
				downloadInfo.setDownloadFileLength(cursor.getLong(17));// long
				downloadInfo.setDownloadFileCount(cursor.getString(18));// text
				// jn_download_current_length (index 19) feeds the local download length, and
				// jn_local_file_length (index 20) feeds the local file length.
				downloadInfo.setLocalFileDownloadLength(cursor.getLong(19));// long
				downloadInfo.setLocalFileLength(cursor.getLong(20));// long
				downloadInfo.setLocalUpdateTime(cursor.getLong(21));// long
				GuideJnVersionUtil.setLocalDownloadFileCountBy6_2(downloadInfo, cursor.getString(22));// text
				// One row can land in more than one group: a record that is local and not
				// downloaded joins both lists, and every row also goes into the map keyed by
				// jn_id.
				if (downloadInfo.isLocal()) {
					jnDownloadCache.addToDownloadLocal(downloadInfo);
				}
				if (!downloadInfo.isDownloaded()) {
					jnDownloadCache.addToDownloadTaskFirst(downloadInfo);
				}
				jnDownloadCache.putToDownloadAll(downloadInfo.getJnId(), downloadInfo);
			}
		} catch (Exception e) {
			// Any exception, for example on the third row, clears the cache so the two rows
			// already read are discarded as well.
			e.printStackTrace();
			jnDownloadCache.clear();
		} finally {
			// The cursor is still null here if rawQuery itself threw, so the helper's close method
			// can receive null.
			mDBHelper.closeCusrsor(cursor);
		}
		return jnDownloadCache;
	}

	/**
	 * A null or empty list returns at once, without opening a transaction.
	 */
	private void saveJnDownloadInfos(List<JnDownloadInfo> dlInfoList) {
		if (dlInfoList == null || dlInfoList.isEmpty()) {
			return;
		}
		SQLiteDatabase db = null;
		try {
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("INSERT INTO ");
			sbSql.append("jn_download_info").append(" (");
			sbSql.append("jn_category_id").append(", ");
			sbSql.append("jn_category_namecn").append(", ");
			sbSql.append("jn_category_nameen").append(", ");
			sbSql.append("jn_category_namepy").append(", ");
			sbSql.append("jn_country_id").append(", ");
			sbSql.append("jn_country_namecn").append(", ");
			sbSql.append("jn_country_nameen").append(", ");
			sbSql.append("jn_country_namepy").append(", ");
			sbSql.append("jn_id").append(", ");
			sbSql.append("jn_name_namecn").append(", ");
			sbSql.append("jn_name_nameen").append(", ");
			sbSql.append("jn_name_namepy").append(", ");
			sbSql.append("jn_download_update_time").append(", ");
			sbSql.append("jn_cover_url").append(", ");
			sbSql.append("jn_cover_update_time").append(", ");
			sbSql.append("jn_download_url").append(", ");
			sbSql.append("jn_download_file_length").append(", ");
			sbSql.append("jn_download_count").append(", ");
			sbSql.append("jn_download_current_length").append(", ");
			sbSql.append("jn_local_file_length").append(", ");
			sbSql.append("jn_local_update_time").append(", ");
			sbSql.append("jn_local_file_download_count").append(") ");
			// The 22 placeholders (10 on this line, 12 on the next) must match the 22 named
			// columns and the 22 array entries in order; _id is left out of the insert.
			sbSql.append("VALUES (?,?,?,?,?,?,?,?,?,?,");
			sbSql.append("?,?,?,?,?,?,?,?,?,?,?,?)");
			String sql = sbSql.toString();
			// The database comes from the helper's transaction getter, and the matching
			// endTransaction runs in finally, so the two stay paired even when an insert fails.
			db = mDBHelper.getTransactionDatabase();
			for (int i = 0; i < dlInfoList.size(); i++) {
				JnDownloadInfo downloadInfo = dlInfoList.get(i);
				// The same SQL string is reused for every element, with only the bound values
				// changing per row.
				db.execSQL(sql, new Object[] {
						downloadInfo.getCategoryId(),
								downloadInfo.getCategoryNameCn(),
								downloadInfo.getCategoryNameEn(),
								downloadInfo.getCategoryNamePy(),
								downloadInfo.getCountryId(),
								downloadInfo.getCountryNameCn(),
								downloadInfo.getCountryNameEn(),
								downloadInfo.getCountryNamePy(),
								downloadInfo.getJnId(),
								downloadInfo.getNameCn(),
								downloadInfo.getNameEn(),
								downloadInfo.getNamePy(),
								downloadInfo.getUpdateTime(),
								downloadInfo.getCoverBaseUrl(),
								downloadInfo.getCoverUpdateTime(),
								downloadInfo.getDownloadFileUrl(),
								downloadInfo.getDownloadFileLength(),
								downloadInfo.getDownloadFileCount(),
								downloadInfo.getLocalFileDownloadLength(),
								downloadInfo.getLocalFileLength(),
								downloadInfo.getLocalUpdateTime(),
								downloadInfo.getLocalFileDownloadCount(),
						});
			}
			// This is reached only after every insert has run; if one throws, the catch skips it
			// and the transaction ends without being marked successful.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// db is still null here if the transaction getter threw before the loop.
			mDBHelper.endTransaction(db);
		}
	}

	/**
	 * Single insert run directly on the writable database without a transaction; parameter order
	 * matches saveJnDownloadInfos exactly.
	 */
	private void saveJnDownloadInfo(JnDownloadInfo jnDownloadInfo) {
		try {
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("INSERT INTO ");
			sbSql.append("jn_download_info").append(" (");
			sbSql.append("jn_category_id").append(", ");
			sbSql.append("jn_category_namecn").append(", ");
			sbSql.append("jn_category_nameen").append(", ");
			sbSql.append("jn_category_namepy").append(", ");
			sbSql.append("jn_country_id").append(", ");
			sbSql.append("jn_country_namecn").append(", ");
			sbSql.append("jn_country_nameen").append(", ");
			sbSql.append("jn_country_namepy").append(", ");
			sbSql.append("jn_id").append(", ");
			sbSql.append("jn_name_namecn").append(", ");
			sbSql.append("jn_name_nameen").append(", ");
			sbSql.append("jn_name_namepy").append(", ");
			sbSql.append("jn_download_update_time").append(", ");
			sbSql.append("jn_cover_url").append(", ");
			sbSql.append("jn_cover_update_time").append(", ");
			sbSql.append("jn_download_url").append(", ");
			sbSql.append("jn_download_file_length").append(", ");
			sbSql.append("jn_download_count").append(", ");
			sbSql.append("jn_download_current_length").append(", ");
			sbSql.append("jn_local_file_length").append(", ");
			sbSql.append("jn_local_update_time").append(", ");
			sbSql.append("jn_local_file_download_count").append(") ");
			sbSql.append("VALUES (?,?,?,?,?,?,?,?,?,?,");
			sbSql.append("?,?,?,?,?,?,?,?,?,?,?,?)");
			String sql = sbSql.toString();
			// This writes whatever the getters return, including nulls for text fields, with no
			// check on the record first.
			mDBHelper.getWritableDatabase().execSQL(sql, new Object[] {
					jnDownloadInfo.getCategoryId(),
							jnDownloadInfo.getCategoryNameCn(),
							jnDownloadInfo.getCategoryNameEn(),
							jnDownloadInfo.getCategoryNamePy(),
							jnDownloadInfo.getCountryId(),
							jnDownloadInfo.getCountryNameCn(),
							jnDownloadInfo.getCountryNameEn(),
							jnDownloadInfo.getCountryNamePy(),
							jnDownloadInfo.getJnId(),
							jnDownloadInfo.getNameCn(),
							jnDownloadInfo.getNameEn(),
							jnDownloadInfo.getNamePy(),
							jnDownloadInfo.getUpdateTime(),
							jnDownloadInfo.getCoverBaseUrl(),
							jnDownloadInfo.getCoverUpdateTime(),
							jnDownloadInfo.getDownloadFileUrl(),
							jnDownloadInfo.getDownloadFileLength(),
							jnDownloadInfo.getDownloadFileCount(),
							jnDownloadInfo.getLocalFileDownloadLength(),
							jnDownloadInfo.getLocalFileLength(),
							jnDownloadInfo.getLocalUpdateTime(),
							jnDownloadInfo.getLocalFileDownloadCount(),
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The row is matched by jn_id rather than _id; if no row has that jn_id, the statement changes
	 * nothing and raises no error.
	 */
	private void updateJnDownloadInfoStateByJnId(JnDownloadInfo jnDownloadInfo) {
		try {
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("UPDATE ");
			sbSql.append("jn_download_info").append(" SET ");
			sbSql.append("jn_category_id").append(" = ?, ");
			sbSql.append("jn_category_namecn").append(" = ?, ");
			sbSql.append("jn_category_nameen").append(" = ?, ");
			sbSql.append("jn_category_namepy").append(" = ?, ");
			sbSql.append("jn_country_id").append(" = ?, ");
			sbSql.append("jn_country_namecn").append(" = ?, ");
			sbSql.append("jn_country_nameen").append(" = ?, ");
			sbSql.append("jn_country_namepy").append(" = ?, ");
			sbSql.append("jn_name_namecn").append(" = ?, ");
			sbSql.append("jn_name_nameen").append(" = ?, ");
			sbSql.append("jn_name_namepy").append(" = ?, ");
			sbSql.append("jn_download_update_time").append(" = ?, ");
			sbSql.append("jn_cover_url").append(" = ?, ");
			sbSql.append("jn_cover_update_time").append(" = ?, ");
			sbSql.append("jn_download_url").append(" = ?, ");
			sbSql.append("jn_download_file_length").append(" = ?, ");
			sbSql.append("jn_download_count").append(" = ?, ");
			sbSql.append("jn_download_current_length").append(" = ?, ");
			sbSql.append("jn_local_file_length").append(" = ?, ");
			sbSql.append("jn_local_update_time").append(" = ?, ");
			// The last SET entry has no trailing comma, so WHERE follows cleanly.
			sbSql.append("jn_local_file_download_count").append(" = ? ");
			sbSql.append("WHERE ").append("jn_id").append(" = ?");
			String sql = sbSql.toString();
			// jn_id goes last in the array because it binds to the WHERE placeholder, after the 21
			// SET values.
			mDBHelper.getWritableDatabase().execSQL(sql, new Object[] {
					jnDownloadInfo.getCategoryId(),
							jnDownloadInfo.getCategoryNameCn(),
							jnDownloadInfo.getCategoryNameEn(),
							jnDownloadInfo.getCategoryNamePy(),
							jnDownloadInfo.getCountryId(),
							jnDownloadInfo.getCountryNameCn(),
							jnDownloadInfo.getCountryNameEn(),
							jnDownloadInfo.getCountryNamePy(),
							jnDownloadInfo.getNameCn(),
							jnDownloadInfo.getNameEn(),
							jnDownloadInfo.getNamePy(),
							jnDownloadInfo.getUpdateTime(),
							jnDownloadInfo.getCoverBaseUrl(),
							jnDownloadInfo.getCoverUpdateTime(),
							jnDownloadInfo.getDownloadFileUrl(),
							jnDownloadInfo.getDownloadFileLength(),
							jnDownloadInfo.getDownloadFileCount(),
							jnDownloadInfo.getLocalFileDownloadLength(),
							jnDownloadInfo.getLocalFileLength(),
							jnDownloadInfo.getLocalUpdateTime(),
							jnDownloadInfo.getLocalFileDownloadCount(),
							jnDownloadInfo.getJnId(),
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds downCurLength first for the SET and jnId second for the WHERE; a jnId with no row
	 * makes this do nothing.
	 */
	private void updateJnDownloadInfoProgressByJnId(int jnId, long downCurLength) {
		try {
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("UPDATE ");
			sbSql.append("jn_download_info").append(" SET ");
			sbSql.append("jn_download_current_length").append(" = ? ");
			sbSql.append("WHERE ").append("jn_id").append(" = ?");
			String sql = sbSql.toString();
			mDBHelper.getWritableDatabase().execSQL(sql, new Object[] {
					downCurLength,
							jnId,
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes every row whose jn_id matches, not a single row by _id.
	 */
	private void deleteJnDownloadInfoByJnId(int jnId) {
		try {
			SQLiteDatabase db = mDBHelper.getWritableDatabase();
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("DELETE FROM ");
			sbSql.append("jn_download_info").append(" ");
			sbSql.append("WHERE ").append("jn_id").append(" = ?");
			String sql = sbSql.toString();
			// The id is bound as a parameter, not pasted into the SQL string.
			db.execSQL(sql, new Object[] { jnId });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
