/*
 * Keeps reading bookmarks for local guides in a fixed-schema SQLite table. Each row holds a guide
 * id, a chapter title, the page number, and the guide's names and update time. Each read copies
 * rows into JnBookmark objects by column position, and getAllBookmark also groups them into
 * BookmarkData by guide name. insert first calls queryByIdAndTitle and writes only when no row for
 * that id and title exists; each of these calls takes and closes its own handle from the shared
 * helper. Rows can be deleted by guide and page, by guide, or all at once. An upgrade drops the
 * table.
 */
package com.torbelio.android.jinnang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbelio.android.jinnang.data.BookmarkData;
import com.torbelio.android.jinnang.entity.JnBookmark;
import com.torbelio.android.jinnang.entity.JnBookmark.TBookMarkAttr;
import com.torbelio.android.jinnang.global.QyerLog;

import java.util.ArrayList;

/**
 * 集合本地攻略所有阅读页码
 *
 */
public class JnBookmarkDBAdapter {

    private MuluDBHelper mDBHelper;

    private final static String DATABASE_NAME = "qyer_mulu.db";
    private final static int DATABASE_VERSION = 3;
    private final static String DATABASE_TABLE = "mulu";

    /**
     * These column names are used by writes and deletes. Reads instead map column i to
     * TBookMarkAttr constant i, so the column order in onCreate must match that enum's order.
     */
    private final String JINNANG_ID = "jinnang_id"; //攻略ID
    private final String JINNANG_NAME = "jinnang_name";//攻略名称
    private final String JINNANG_NAME_EN = "jinnang_name_en";//攻略英文名称
    private final String JINNANG_UPDATE_TIME = "jinnang_update_time";//攻略更新时间
    private final String TITLE = "title";//当前页所在的章节
    private final String PAGE = "page";//当前页

    private SQLiteDatabase db;
    private final Context context;

    public JnBookmarkDBAdapter(Context context) {
        this.context = context;
        mDBHelper = new MuluDBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private class MuluDBHelper extends SQLiteOpenHelper {

        public MuluDBHelper(Context context, String name, CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql;

            QyerLog.d("--DB .. onCreate -- mulu");

            // page has integer affinity, so numeric text written by insert is stored as a number.
            // Ordering by page therefore puts 2 before 10, and getString on read turns the value
            // back into text.
            sql = "Create table mulu (jinnang_id text , jinnang_name text , title text , page integer , jinnang_name_en text , jinnang_update_time text);";

            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change deletes all stored bookmarks.
            String sql = "Drop table if exists " + DATABASE_TABLE;
            db.execSQL(sql);
            onCreate(db);
        }
    }

    /**
     * 获取本地所有攻略书签，按攻略名称分组
     */
    public ArrayList<BookmarkData> getAllBookmark() {
        ArrayList<BookmarkData> bmDatas = new ArrayList<BookmarkData>();

        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        // Rows are sorted by guide id and then page, so bookmarks of one guide id reach their
        // group in page order.
        Cursor cursor = db.rawQuery("select * from mulu order by jinnang_id,page", null);

        ArrayList<JnBookmark> list = new ArrayList<JnBookmark>();
        while (cursor.moveToNext()) {
            JnBookmark bm = new JnBookmark();
            for (int i = 0; i < TBookMarkAttr.EEnd.ordinal(); i++) {
                TBookMarkAttr at = TBookMarkAttr.values()[i];
                bm.setValue(at, cursor.getString(i));
            }
            list.add(bm);
        }

        cursor.close();
        db.close();

        // Groups by the EName value, not the id. Each bookmark joins the first group with an equal
        // title, or starts a new group. For example, rows named X, Y, X give two groups in order
        // of first appearance: X holds the first and third rows, Y the second.
        for (int i = 0; i < list.size(); i++) {
            JnBookmark bm = list.get(i);
            String country = bm.getValue(TBookMarkAttr.EName);
            QyerLog.d("www", "country = " + country);
            boolean hasCountry = false;
            for (int j = 0; j < bmDatas.size(); j++) {
                BookmarkData data = bmDatas.get(j);
                if (country.equals(data.getTitle())) {
                    hasCountry = true;
                    data.addBookmark(bm);
                    break;
                }
            }
            if (!hasCountry) {
                BookmarkData newData = new BookmarkData();
                newData.setTitle(country);
                newData.addBookmark(bm);
                bmDatas.add(newData);
            }
        }
        return bmDatas;
    }

    /**
     * 获取本地所有目录信息
     */
    public ArrayList<JnBookmark> queryAllCatalog() {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        ArrayList<JnBookmark> list = new ArrayList<JnBookmark>();
        // Uses the same positional mapping as getAllBookmark but returns a flat list ordered by
        // guide id and page.
        Cursor cursor = db.rawQuery("select * from mulu order by " + JINNANG_ID + "," + PAGE, null);

        while (cursor.moveToNext()) {
            JnBookmark bm = new JnBookmark();
            for (int i = 0; i < TBookMarkAttr.EEnd.ordinal(); i++) {
                TBookMarkAttr at = TBookMarkAttr.values()[i];
                bm.setValue(at, cursor.getString(i));
            }
            list.add(bm);
            QyerLog.d("--- DB queryMulu ID: " + cursor.getString(0));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * 查询目录信息，条件为 jinnang_id 等于 id
     * 
     * @param id
     */
    public ArrayList<JnBookmark> queryCatalogById(String id) {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        ArrayList<JnBookmark> list = new ArrayList<JnBookmark>();
        // There is no order by, so rows come back in whatever order SQLite returns them.
        Cursor cursor = db.rawQuery("select * from mulu where " + JINNANG_ID + " = ?", new String[] { id });

        while (cursor.moveToNext()) {
            JnBookmark bm = new JnBookmark();
            for (int i = 0; i < TBookMarkAttr.EEnd.ordinal(); i++) {
                TBookMarkAttr at = TBookMarkAttr.values()[i];
                bm.setValue(at, cursor.getString(i));
            }
            list.add(bm);
            QyerLog.d("--- DB queryMulu ID: " + cursor.getString(0));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 目录查询，findBykey
     * 
     * @param id
     * @param title
     * @return 未找到时返回 null
     */
    public JnBookmark queryByIdAndTitle(String id, String title) {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select * from mulu where " + JINNANG_ID + " = ? and " + TITLE + " = ?", new String[] { id, title });

        // Only the first matching row is returned, even if several rows share the id and title.
        if (cursor.moveToFirst()) {
            JnBookmark bookmark = new JnBookmark();
            for (int i = 0; i < TBookMarkAttr.EEnd.ordinal(); i++) {
                TBookMarkAttr at = TBookMarkAttr.values()[i];
                bookmark.setValue(at, cursor.getString(i));
            }
            cursor.close();
            db.close();
            return bookmark;
        } else {
            cursor.close();
            db.close();
            return null;
        }
    }

    /**
     * 插入书签，同一攻略同一章节已存在时不插入
     * 
     * @param bm
     * @return 新行的 rowId，未插入时为 -1
     */
    public long insert(JnBookmark bm) {
        long result = -1;

        // Duplicates are judged by id and title only, so a second page in the same chapter is not
        // stored and -1 is returned. This lookup takes and closes its own handle before the
        // writable one is opened.
        JnBookmark temp = queryByIdAndTitle(bm.getValue(TBookMarkAttr.EId), bm.getValue(TBookMarkAttr.ETitle));
        if (temp == null) {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(JINNANG_ID, bm.getValue(TBookMarkAttr.EId));
            values.put(JINNANG_NAME, bm.getValue(TBookMarkAttr.EName));
            values.put(TITLE, bm.getValue(TBookMarkAttr.ETitle));
            values.put(PAGE, bm.getValue(TBookMarkAttr.EPage));
            values.put(JINNANG_NAME_EN, bm.getValue(TBookMarkAttr.EEnName));
            values.put(JINNANG_UPDATE_TIME, bm.getValue(TBookMarkAttr.EUpdateTime));
            result = db.insert(DATABASE_TABLE, null, values);
            db.close();
        }

        return result;
    }

    /***
     * 删除本地单个攻略阅读页码信息
     * 
     * @param mulu
     */
    public void deleteItemByEntity(JnBookmark mulu) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        // Matches id and page, not title, so every bookmark of that guide on that page is removed.
        // The page is bound as text, and SQLite converts numeric text before comparing it with the
        // integer column.
        String sql = "delete from " + DATABASE_TABLE + " where " + JINNANG_ID + "=?"
                + " and " + PAGE + "=?";
        db.execSQL(sql, new Object[] { mulu.getValue(TBookMarkAttr.EId), mulu.getValue(TBookMarkAttr.EPage) });
        db.close();
    }

    /**
     * 删除所有指定的攻略阅读书签
     * 
     * @param jnId 攻略id
     */
    public void deleteItemByEntity(String jnId) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        // Removes all bookmarks for the guide, whatever their title or page.
        String sql = "delete from " + DATABASE_TABLE + " where " + JINNANG_ID + "=?";
        db.execSQL(sql, new Object[] { jnId });
        db.close();
    }

    /**
     * 删除所有
     */
    public void deleteTable() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        // Empties the table but keeps its schema.
        String sql = "delete from " + DATABASE_TABLE;
        db.execSQL(sql);
        db.close();
    }

}
