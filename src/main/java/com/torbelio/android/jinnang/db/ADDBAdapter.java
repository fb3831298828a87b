/*
 * Keeps ad records in the "ad" table of the qyer_ad.db SQLite database, where every column is
 * text. Each public method opens a database through the helper, does one read or write, and closes
 * it before a normal return. queryAD returns only ads whose start and end times, in seconds,
 * enclose the current time, ordered by order_number descending. Rows are read by column position,
 * so the table's column order and the reading code must stay in step.
 */
package com.torbelio.android.jinnang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbelio.android.jinnang.entity.AD;
import com.torbelio.android.jinnang.global.QyerLog;

import java.util.ArrayList;

public class ADDBAdapter {
    private static final String TAG = ADDBAdapter.class.getSimpleName();

    /**
     * onUpgrade drops and recreates the table, so raising DATABASE_VERSION discards every stored
     * ad.
     */
    private class ADDBHelper extends SQLiteOpenHelper {

        public ADDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            QyerLog.d("--DB .. onCreate -- ad");
            // Column order here is what queryAD and queryById read by index 0 to 9; reordering
            // columns shifts every field read.
            String DATABASE_CREATE = "Create table ad ("
                    + "id text , " + "app_name text , " + "ad_title text , "
                    + "ad_open_mode text , " + "ad_link text , " + "ad_img text , " + "start_time text , "
                    + "end_time text , " + "created text , " + "order_number text);";
            db.execSQL(DATABASE_CREATE);// 創建表
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            String DATABASE_DROP = "Drop table if exists ad";
            db.execSQL(DATABASE_DROP);
            onCreate(db);
        }

    }

    private final String FIELD_ID = "field_id";
    private final String AD_ID = "id";
    private final String APP_NAME = "app_name";
    private final String AD_TITLE = "ad_title";
    private final String AD_OPEN_MODE = "ad_open_mode";
    private final String AD_LINK = "ad_link";
    private final String AD_IMG = "ad_img";
    private final String START_TIME = "start_time";
    private final String END_TIME = "end_time";
    private final String CREATED = "created";
    private final String ORDER_NUMBER = "order_number";

    private ADDBHelper mDBHelper;

    private SQLiteDatabase db;
    private final Context context;
    private final static String DATABASE_NAME = "qyer_ad.db";
    private final static String DATABASE_TABLE = "ad";
    private final static int DATABASE_VERSION = 1;

    public ADDBAdapter(Context ctx) {
        this.context = ctx;
        mDBHelper = new ADDBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns null if the query throws or yields no cursor, otherwise a list that may be empty.
     */
    public ArrayList<AD> queryAD() {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        ArrayList<AD> result = new ArrayList<AD>();
        Cursor c = null;
        try {
            // 只查询当前时间处于投放期内的广告
            c = db.rawQuery(
                    "select * from " + DATABASE_TABLE + " WHERE " + START_TIME + " <= ? AND " + END_TIME + " >= ? order by "
                            + ORDER_NUMBER + " desc",
                    new String[] { String.valueOf(System.currentTimeMillis() / 1000),
                            String.valueOf(System.currentTimeMillis() / 1000) });

            if (c == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            QyerLog.d(TAG, "Exception", e);
            return null;
        }

        // Columns 0, 3 and 6 to 9 must hold integer text, since Integer.valueOf throws
        // NumberFormatException otherwise.
        while (c.moveToNext()) {

            AD jn = new AD();

            jn.setId(Integer.valueOf(c.getString(0)));
            jn.setApp_name(c.getString(1));
            jn.setAd_title(c.getString(2));
            jn.setAd_url_open_mode(Integer.valueOf(c.getString(3)));
            jn.setAd_link(c.getString(4));
            jn.setAd_img(c.getString(5));
            jn.setStart_time(Integer.valueOf(c.getString(6)));
            jn.setEnd_time(Integer.valueOf(c.getString(7)));
            jn.setCreated(Integer.valueOf(c.getString(8)));
            jn.setOrder_number(Integer.valueOf(c.getString(9)));

            result.add(jn);
        }
        QyerLog.d("+++++++++++++++++++" + result.size());
        if (c != null) {
            c.close();

        }
        if (db != null) {
            db.close();
        }
        return result;
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the insert; id is not unique, so inserting
     * the same ad twice stores two rows.
     */
    public long insert(AD jn) {
        QyerLog.d("--DB .. insert AD ID: " + jn.getId());

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        ContentValues idvalues = new ContentValues();
        idvalues.put(AD_ID, jn.getId());
        idvalues.put(APP_NAME, jn.getApp_name());
        idvalues.put(AD_TITLE, jn.getAd_title());
        idvalues.put(AD_OPEN_MODE, jn.getAd_url_open_mode());
        idvalues.put(AD_LINK, jn.getAd_link());
        idvalues.put(AD_IMG, jn.getAd_img());
        idvalues.put(START_TIME, jn.getStart_time());
        idvalues.put(END_TIME, jn.getEnd_time());
        idvalues.put(CREATED, jn.getCreated());
        idvalues.put(ORDER_NUMBER, jn.getOrder_number());

        long result = db.insert(DATABASE_TABLE, null, idvalues);
        db.close();
        return result;

    }

    /**
     * Deletes every row whose id matches and returns true when at least one row went.
     */
    public boolean deleteJinnangById(String jnID) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        // 删除
        boolean result = db.delete(DATABASE_TABLE, AD_ID + "=?", new String[] { String.valueOf(jnID) }) > 0;
        db.close();
        return result;
    }

    /**
     * Only the first matching row is read; returns null when none matches, closing cursor and
     * database on both paths.
     */
    public AD queryById(String jnID) {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        AD ad = null;
        String sql = "select * from " + DATABASE_TABLE + " where " + AD_ID + "=?";
        Cursor c = db.rawQuery(sql, new String[] { String.valueOf(jnID) });
        if (c.moveToFirst()) {
            ad = new AD();

            ad.setId(Integer.valueOf(c.getString(0)));
            ad.setApp_name(c.getString(1));
            ad.setAd_title(c.getString(2));
            ad.setAd_url_open_mode(Integer.valueOf(c.getString(3)));
            ad.setAd_link(c.getString(4));
            ad.setAd_img(c.getString(5));
            ad.setStart_time(Integer.valueOf(c.getString(6)));
            ad.setEnd_time(Integer.valueOf(c.getString(7)));
            ad.setCreated(Integer.valueOf(c.getString(8)));
            ad.setOrder_number(Integer.valueOf(c.getString(9)));

            c.close();
            db.close();
        } else {
            c.close();
            db.close();
        }
        return ad;
    }

    /**
     * Matches rows by id, which is never changed; the argument is returned as given, whether or
     * not any row was updated.
     */
    public AD update(AD ad) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(APP_NAME, ad.getApp_name());
        values.put(AD_TITLE, ad.getAd_title());
        values.put(AD_OPEN_MODE, ad.getAd_url_open_mode());
        values.put(AD_LINK, ad.getAd_link());
        values.put(AD_IMG, ad.getAd_img());
        values.put(START_TIME, ad.getStart_time());
        values.put(END_TIME, ad.getEnd_time());
        values.put(CREATED, ad.getCreated());
        values.put(ORDER_NUMBER, ad.getOrder_number());
        db.update(DATABASE_TABLE, values, AD_ID + "=" + ad.getId(), null);
        db.close();
        return ad;
    }

    /**
     * Removes all rows but keeps the table and its schema.
     */
    public void deleteTable() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        String deletesql = "delete from " + DATABASE_TABLE;
        db.execSQL(deletesql);
        db.close();
    }

}
