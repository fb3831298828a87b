/*
 * Keeps a list of string ids in a one-column SQLite table in its own database file, so the list
 * survives restarts. The inner helper creates the table on first open and drops and rebuilds it on
 * a version change. saveList replaces the whole list, and queryAll reads it back in table order;
 * each opens the database and closes it before returning.
 */
package com.torbelio.android.jinnang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.global.QyerLog;

import java.util.ArrayList;

public class JnRecommandDBAdapter {

    private final static String TAG = JnRecommandDBAdapter.class.getSimpleName();

    private JnRecommandDBHelper mHelper;

    private static final String DATABASE_NAME = "qyer_jn_recommand.db";

    /**
     * Raising this makes the helper run onUpgrade, which drops the table and every stored id with
     * it.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_TABLE = "jn_recommand";

    public JnRecommandDBAdapter(Context context) {
        mHelper = new JnRecommandDBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Reads column 0 of each row, the table's only column; an empty table gives an empty list.
     */
    public ArrayList<String> queryAll() {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        ArrayList<String> list = new ArrayList<String>();
        Cursor cursor = db.rawQuery("select * from " + DATABASE_TABLE, null);
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            list.add(id);
        }
        if (null != cursor) {
            cursor.close();
        }
        if (null != db) {
            db.close();
        }
        return list;
    }

    public void saveList(ArrayList<String> list) {
        // A null or empty list returns before the delete, so the ids saved earlier are kept rather
        // than cleared.
        if (null == list || list.isEmpty()) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = mHelper.getWritableDatabase();
            db.beginTransaction();
            // The old rows are deleted in the same transaction as the inserts, so the table ends
            // up holding exactly the given list, duplicates included.
            db.delete(DATABASE_TABLE, null, null);
            ContentValues values;
            for (int i = 0; i < list.size(); i++) {
                values = new ContentValues();
                String id = list.get(i);
                // The key is the id attribute name with a leading underscore, matching the column
                // that onCreate builds.
                values.put("_" + JinNang.TJnAttrs.EId.toString(), id);
                insertNew(db, values);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (null != db) {
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    db.close();
                }
            } catch (Exception e) {
            }
        }

    }

    private long insertNew(SQLiteDatabase db, ContentValues values) {
        return db.insert(DATABASE_TABLE, null, values);
    }

    private class JnRecommandDBHelper extends SQLiteOpenHelper {

        public JnRecommandDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            QyerLog.d(TAG, "onCreate");
            StringBuffer sBuffer = new StringBuffer();
            sBuffer.append("Create table ");
            sBuffer.append(DATABASE_TABLE);
            // The single text column is the id attribute name with an underscore in front;
            // saveList writes that name and queryAll reads its position.
            sBuffer.append("(_");
            sBuffer.append(JinNang.TJnAttrs.EId.toString());
            sBuffer.append(" text");
            sBuffer.append(");");
            QyerLog.d(TAG, sBuffer.toString());
            db.execSQL(sBuffer.toString());

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            String sql = "Drop table if exists " + DATABASE_TABLE;

            db.execSQL(sql);

            onCreate(db);
        }

    }

}
