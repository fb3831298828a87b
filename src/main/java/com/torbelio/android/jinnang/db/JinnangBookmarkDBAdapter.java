/*
 * Stores table-of-contents bookmarks for guides in the SQLite table "mulu" of qyer_mulu.db, one
 * row per guide id, title and page. Each public method opens its own database through the helper,
 * runs one query or statement, and closes the database before returning, so no connection stays
 * open between calls. insert calls queryByIdAndTitle first and refuses a row whose guide id and
 * title already exist. Deletes match by id and page, by id alone, or clear every row.
 */
package com.torbelio.android.jinnang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbelio.android.jinnang.entity.JinNangBookmark;
import com.torbelio.android.jinnang.utils.LogA;

import java.util.ArrayList;

public class JinnangBookmarkDBAdapter
{
	private final String	JINNANG_ID					= "jinnang_id";

	private final String	JINNANG_NAME				= "jinnang_name";

	private final String	JINNANG_NAME_EN				= "jinnang_name_en";

	private final String	JINNANG_UPDATE_TIME			= "jinnang_update_time";

	private final String	TITLE						= "title";

	private final String	PAGE						= "page";

	// 定义需要用的成员变量
	private static final String	DATABASE_NAME			= "qyer_mulu.db";

	/**
	 * Raising this number makes onUpgrade drop the table, so every stored bookmark is lost on that
	 * upgrade.
	 */
	private static final int	DATABASE_VERSION		= 3;

	private static final String	DATABASE_TABLE			= "mulu";

	private final Context context;

	private MuluDBHelper mDBHelper;

	private SQLiteDatabase db;

	public JinnangBookmarkDBAdapter(Context context)
	{
		this.context = context;
		// SQLiteOpenHelper does not open the file here; each method opens it later through
		// getReadableDatabase or getWritableDatabase.
		mDBHelper = new MuluDBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	private class MuluDBHelper extends SQLiteOpenHelper
	{
		public MuluDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
		{
			super(context, name, factory, version);

		}

		// 创建数据库表
		public void onCreate(SQLiteDatabase db)
		{
			LogA.d("--DB .. onCreate -- mulu");
			// The query methods read cursor columns 0 to 5 by index in this order (id, name,
			// title, page, English name, update time), so any change to the column order must be
			// mirrored there. The table has no key or unique constraint; id plus title uniqueness
			// rests only on the check in insert.
			String sql = "Create table " + DATABASE_TABLE + " ("
					+ JINNANG_ID + " text , "
					+ JINNANG_NAME + " text , "
					+ TITLE + " text , "
					+ PAGE + " integer , "
					+ JINNANG_NAME_EN + " text , "
					+ JINNANG_UPDATE_TIME + " text" + ");";

			db.execSQL(sql);
		}

		// 升级数据库：删除旧表后重建
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			String sql = "Drop table if exists " + DATABASE_TABLE;
			db.execSQL(sql);

			// Every upgrade discards all rows, whatever oldVersion was, and leaves an empty table
			// with the current columns.
			onCreate(db);
		}
	}

	/**
	 * 查询当前数据库的所有目录
	 * @return
	 */
	public ArrayList<JinNangBookmark> queryAllMulu()
	{
		SQLiteDatabase db = mDBHelper.getReadableDatabase();

		ArrayList<JinNangBookmark> list = new ArrayList<JinNangBookmark>();

		// Rows are sorted by guide id, then by page. The page column has integer affinity, so
		// numeric page strings are stored as numbers and sort numerically, for example 2 before
		// 10.
		Cursor cursor = db.rawQuery("select * from mulu order by " + JINNANG_ID + "," + PAGE, null);

		while (cursor.moveToNext())
		{
			JinNangBookmark bm = new JinNangBookmark();
			bm.setJINNANG_ID(cursor.getString(0));
			bm.setJINNANG_NAME(cursor.getString(1));
			bm.setTITLE(cursor.getString(2));
			// getString returns the text form of the stored integer page, because the entity keeps
			// the page as a String.
			bm.setPAGE(cursor.getString(3));
			bm.setJINNANG_NAME_EN(cursor.getString(4));
			bm.setJINNANG_UPTATE_TIME(cursor.getString(5));
			list.add(bm);

			LogA.d("--- DB queryMulu ID: " + cursor.getString(0));
		}
		cursor.close();
		db.close();
		return list;
	}

	public ArrayList<JinNangBookmark> queryMuluById(String id)
	{
		SQLiteDatabase db = mDBHelper.getReadableDatabase();

		ArrayList<JinNangBookmark> list = new ArrayList<JinNangBookmark>();

		// Unlike queryAllMulu, this query has no ORDER BY, and an unknown id yields an empty list
		// rather than null.
		Cursor cursor = db.rawQuery("select * from mulu where " + JINNANG_ID + " = ?", new String[]
		{ id });

		while (cursor.moveToNext())
		{
			JinNangBookmark bm = new JinNangBookmark();
			bm.setJINNANG_ID(cursor.getString(0));
			bm.setJINNANG_NAME(cursor.getString(1));
			bm.setTITLE(cursor.getString(2));
			bm.setPAGE(cursor.getString(3));
			bm.setJINNANG_NAME_EN(cursor.getString(4));
			bm.setJINNANG_UPTATE_TIME(cursor.getString(5));
			list.add(bm);

			LogA.d("--- DB queryMulu ID: " + cursor.getString(0));
		}
		cursor.close();
		db.close();
		return list;
	}

	/**查询数据，不存在，则返回null
	 * @param id
	 * @param title
	 * @return
	 */
	public JinNangBookmark queryByIdAndTitle(String id, String title)
	{
		JinNangBookmark bookmark = null;
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from mulu where jinnang_id = ? and title = ?", new String[]
		{ id, title });
		// Only the first matching row is read. Both branches close the cursor and database, and
		// null is returned when nothing matches.
		if (cursor.moveToFirst())
		{
			bookmark = new JinNangBookmark();
			bookmark.setJINNANG_ID(cursor.getString(0));
			bookmark.setJINNANG_NAME(cursor.getString(1));
			bookmark.setTITLE(cursor.getString(2));
			bookmark.setPAGE(cursor.getString(3));
			bookmark.setJINNANG_NAME_EN(cursor.getString(4));
			bookmark.setJINNANG_UPTATE_TIME(cursor.getString(5));
			cursor.close();
			db.close();
		}
		else
		{
			cursor.close();
			db.close();
		}
		return bookmark;
	}

	/**插入数据，若id和title都相同的数据已存在，则不允许插入
	 * @param mulu
	 * @return 插入后的行号；-1表示该条数据已存在
	 */
	public long insert(JinNangBookmark mulu)
	{
		long insertId;
		// The lookup closes its own database before a writable one is opened below.
		JinNangBookmark temp = queryByIdAndTitle(mulu.getJINNANG_ID(), mulu.getTITLE());
		if (temp == null)
		{
			LogA.d("--DB .. insert Mulu ID: " + mulu.getJINNANG_ID());
			SQLiteDatabase db = mDBHelper.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put(JINNANG_ID, mulu.getJINNANG_ID());
			values.put(JINNANG_NAME, mulu.getJINNANG_NAME());
			values.put(TITLE, mulu.getTITLE());
			values.put(PAGE, mulu.getPAGE());
			values.put(JINNANG_NAME_EN, mulu.getJINNANG_NAME_EN());
			values.put(JINNANG_UPDATE_TIME, mulu.getJINNANG_UPTATE_TIME());

			// SQLiteDatabase.insert also returns -1 when the insert fails, so -1 from this method
			// can mean either a duplicate or an error.
			insertId = db.insert(DATABASE_TABLE, null, values);
			db.close();
		}
		else
		{
			LogA.d("--DB .. not insert Mulu ID: " + mulu.getJINNANG_ID());
			insertId = -1;
		}
		return insertId;

	}

	/**数据库中删除该数据
	 * @param mulu
	 */
	public void deleteItemByEntity(JinNangBookmark mulu)
	{
		SQLiteDatabase db = mDBHelper.getWritableDatabase();
		// Matching uses id and page, not title, so every row of that guide on that page is
		// removed. For example, two titles on page 5 are both deleted.
		String sql = "delete from " + DATABASE_TABLE + " where " + JINNANG_ID + "=? and "
				+ PAGE + "=?";
		db.execSQL(sql, new Object[]
		{ mulu.getJINNANG_ID(), mulu.getPAGE() });
		db.close();
	}

	/**数据库中清除某攻略所有目录
	 * @param jnId 攻略id值
	 */
	public void deleteItemByEntity(String jnId)
	{
		SQLiteDatabase db = mDBHelper.getWritableDatabase();
		// Removes every bookmark of one guide, whatever its title or page.
		String sql = "delete from " + DATABASE_TABLE + " where " + JINNANG_ID + "=?";
		db.execSQL(sql, new Object[]
		{ jnId });
		db.close();
	}

	/**
	 * 清除数据库
	 */
	public void deleteTable()
	{
		SQLiteDatabase db = mDBHelper.getWritableDatabase();
		// Empties the table but keeps its structure, unlike onUpgrade, which drops and recreates
		// it.
		String sql = "delete from " + DATABASE_TABLE;
		db.execSQL(sql);
		db.close();
	}
}
