/*
 * Caches guide records in a SQLite table. Its text columns come from the TJnAttrs constants before
 * EEnd, and the first of them gets a leading underscore and serves as the id. On a version change
 * the helper appends any missing columns instead of dropping the table, so stored rows survive.
 * Rows are read back by position into JinNang objects, ordered by update time descending. save and
 * saveJnList look a record up by id, then update it or insert it with the id column added.
 * saveJnList handles a whole list on one handle inside one transaction.
 */
package com.torbelio.android.jinnang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.data.JinNang.TJnAttrs;
import com.torbelio.android.jinnang.global.QyerLog;

import java.util.ArrayList;
import java.util.List;

public class JinnangDBAdapter {

    private static final String TAG = JinnangDBAdapter.class.getSimpleName();

    private JinnangDBHelper mDBHelper;
    private final static String DATABASE_NAME = "qyer_jn_1.db";
    private final static int DATABASE_VERSION = 6;
    private final static String DATABASE_TABLE = "jinnang_table";

    public JinnangDBAdapter(Context context) {
        mDBHelper = new JinnangDBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private class JinnangDBHelper extends SQLiteOpenHelper {

        public JinnangDBHelper(Context context, String name, CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            QyerLog.d(TAG, "onCreate");

            // 每个属性一列，均为 text，第一列名前加 "_"
            StringBuffer sBuffer = new StringBuffer();
            sBuffer.append("Create table ");
            sBuffer.append(DATABASE_TABLE);
            sBuffer.append("(_");

            int size = TJnAttrs.EEnd.ordinal();
            for (int i = 0; i < size; i++) {
                sBuffer.append(TJnAttrs.values()[i].toString());
                if (i == size - 1) {
                    sBuffer.append(" text");
                } else {
                    sBuffer.append(" text , ");
                }
            }
            sBuffer.append(");");

            db.execSQL(sBuffer.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // 逐个尝试添加列，已存在的列会抛异常并被忽略
            int size = TJnAttrs.EEnd.ordinal();
            // Starts at 1 because index 0 is the id column made by onCreate. Each Alter adds one
            // column. Columns that already exist make execSQL throw, and the exception is logged
            // and skipped, so one new constant results in exactly one added column.
            for (int i = 1; i < size; i++) {
                try {
                    TJnAttrs id = TJnAttrs.values()[i];
                    String sql = "Alter table " + DATABASE_TABLE + " add " + id.toString() + " text";
                    db.execSQL(sql);
                } catch (Exception e) {
                    QyerLog.d(TAG, "Exception", e);
                }
            }
        }
    }

    private JinNang getNewJnFromCursor(Cursor cursor) {
        JinNang jn = new JinNang();
        // Column i is read into constant i. onUpgrade appends its columns at the end of the table,
        // so on upgraded databases the mapping holds only when new constants are declared after
        // the existing ones, just before EEnd.
        for (int i = 0; i < TJnAttrs.EEnd.ordinal(); i++) {
            jn.setValue(TJnAttrs.values()[i], cursor.getString(i));
        }
        return jn;
    }

    /**
     * 获取到所有攻略内容
     */
    public ArrayList<JinNang> queryAllJn() {
        // Nothing is caught here, so exceptions from opening or querying reach the caller.
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        ArrayList<JinNang> list = new ArrayList<JinNang>();
        // The update-time column is text, so the descending order compares strings, not dates.
        Cursor cursor = db.rawQuery("select * from " + DATABASE_TABLE + " order by " + TJnAttrs.EUpdateTime.toString()
                + " desc ", null);

        while (cursor.moveToNext()) {
            JinNang jn = getNewJnFromCursor(cursor);
            list.add(jn);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 插入新的或者更新原有的
     * 
     * @param jn
     */
    public void save(JinNang jn) {

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Index 0 is the id. It is never part of the update values and is added under "_" + EId
        // only on insert.
        for (int i = 1; i < TJnAttrs.EEnd.ordinal(); i++) {
            TJnAttrs attr = TJnAttrs.values()[i];
            values.put(attr.toString(), jn.getValue(attr));
        }

        String jnId = jn.getValue(TJnAttrs.EId);
        Cursor cursor = getCursorById(db, jnId);
        if (cursor.moveToFirst()) {
            updateById(db, jnId, values);
        } else {
            values.put("_" + TJnAttrs.EId.toString(), jn.getValue(TJnAttrs.EId));
            insertNew(db, values);
        }
        cursor.close();
        db.close();
    }

    /**
     * 批量存储攻略内容
     * 
     * @param jns
     */
    public void saveJnList(List<JinNang> jns) {

        // Null or empty input does nothing and opens no database.
        if (jns != null && !jns.isEmpty()) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = mDBHelper.getWritableDatabase();
                db.beginTransaction();
                for (int i = 0; i < jns.size(); i++) {

                    ContentValues values = new ContentValues();

                    JinNang jn = jns.get(i);

                    for (int j = 1; j < TJnAttrs.EEnd.ordinal(); j++) {
                        TJnAttrs attr = TJnAttrs.values()[j];
                        values.put(attr.toString(), jn.getValue(attr));
                    }

                    String jnId = jn.getValue(TJnAttrs.EId);
                    // The cursor variable lives outside the loop so the catch block can close the
                    // one left open by the item that failed.
                    cursor = getCursorById(db, jnId);

                    if (cursor.moveToFirst()) {
                        updateById(db, jnId, values);
                    } else {
                        values.put("_" + TJnAttrs.EId.toString(), jn.getValue(TJnAttrs.EId));
                        insertNew(db, values);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                // An exception ends the loop, but items already written stay in the transaction,
                // which the finally block still commits.
                QyerLog.e(TAG, "Exception", e);
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } finally {
                if (db != null) {
                    // Commit and close errors are swallowed, so callers never see a failure
                    // from this method.
                    try {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                        db.close();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * 获取Cursor
     * 
     * @param db
     * @param jnId
     */
    private Cursor getCursorById(SQLiteDatabase db, String jnId) {
        // Uses the same id column name that onCreate builds and the save methods write: "_" plus
        // EId's string form.
        return db.rawQuery("select * from " + DATABASE_TABLE + " where _"
                + TJnAttrs.EId.toString() + " = ?", new String[] { String.valueOf(jnId) });
    }

    /**
     * 用于更新
     * 
     * @param db
     * @param jnId
     * @param values
     */
    private int updateById(SQLiteDatabase db, String jnId, ContentValues values) {
        // Returns the count of rows updated for that id.
        return db.update(DATABASE_TABLE, values, "_" + TJnAttrs.EId.toString() + " = ?", new String[] { jnId });
    }

    /**
     * 插入新的记录
     * 
     * @param db
     * @param values
     */
    private long insertNew(SQLiteDatabase db, ContentValues values) {
        // Returns the new row id, or -1 if the insert fails.
        return db.insert(DATABASE_TABLE, null, values);
    }

}
