/*
 * Stores a list of JourneyData records in its own SQLite table, with one text column for each
 * TJourneyAttr value that comes before the EEnd marker. The inner helper builds the schema from
 * that enum, so column order matches enum order; getNewJourneyFromCursor reads columns by that
 * position, while saveList writes them by name. saveList replaces the whole table, clear empties
 * it, and queryAll returns all rows; each opens the database and closes it before returning.
 */
package com.torbelio.android.jinnang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.data.JourneyData;
import com.torbelio.android.jinnang.global.QyerLog;

import java.util.ArrayList;

public class JourneyDBAdapter {
    private final static String TAG = JourneyDBAdapter.class.getSimpleName();

    private JourneyDbHelper mHelper;
    private static final String DATABASE_NAME = "qyer_journey.db";
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_TABLE = "journey";

    public JourneyDBAdapter(Context context) {
        mHelper = new JourneyDbHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public ArrayList<JourneyData> queryAll() {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        ArrayList<JourneyData> list = new ArrayList<JourneyData>();
        Cursor cursor = db.rawQuery("select * from " + DATABASE_TABLE, null);
        while (cursor.moveToNext()) {
            JourneyData data = getNewJourneyFromCursor(cursor);
            list.add(data);
        }
        if (null != cursor) {
            cursor.close();
        }
        if (null != db) {
            db.close();
        }
        return list;
    }

    /**
     * Copies column i into attribute i for every i below EEnd's ordinal. This works because
     * "select *" returns columns in the order onCreate created them, which is enum order, and
     * every value is read as a string.
     */
    private JourneyData getNewJourneyFromCursor(Cursor cursor) {

        JourneyData data = new JourneyData();
        for (int i = 0; i < JourneyData.TJourneyAttr.EEnd.ordinal(); i++) {
            data.setValue(JourneyData.TJourneyAttr.values()[i], cursor.getString(i));
        }
        return data;
    }

    /**
     * Deletes every row but keeps the table, so queryAll then returns an empty list.
     */
    public void clear() {
        SQLiteDatabase db = null;
        try {
            db = mHelper.getWritableDatabase();
            db.beginTransaction();
            db.delete(DATABASE_TABLE, null, null);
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

    public void saveList(ArrayList<JourneyData> list) {
        // A null or empty list leaves the stored rows as they are; clear is the call that empties
        // the table.
        if (null == list || list.isEmpty()) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = mHelper.getWritableDatabase();
            db.beginTransaction();
            db.delete(DATABASE_TABLE, null, null);
            ContentValues values;
            for (int i = 0; i < list.size(); i++) {
                values = new ContentValues();
                JourneyData data = list.get(i);
                // Starts at 1 because attribute 0 is the key column, whose name carries a leading
                // underscore and is written separately below.
                for (int k = 1; k < JourneyData.TJourneyAttr.EEnd.ordinal(); k++) {
                    values.put(JourneyData.TJourneyAttr.values()[k].toString(), data.getValue(JourneyData.TJourneyAttr.values()[k]));
                }
                // The key goes under the underscore-prefixed name of JinNang's EId attribute. That
                // name must equal the one onCreate builds from the first TJourneyAttr value, or
                // the value does not land in the key column.
                values.put("_" + JinNang.TJnAttrs.EId.toString(), data.getValue(JourneyData.TJourneyAttr.EId));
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

    private class JourneyDbHelper extends SQLiteOpenHelper {

        public JourneyDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            QyerLog.d(TAG, "onCreate");
            StringBuffer sBuffer = new StringBuffer();
            sBuffer.append("Create table ");
            sBuffer.append(DATABASE_TABLE);
            // The underscore opens the first column's name, so only the column for attribute 0
            // gets the prefix.
            sBuffer.append("(_");
            int size = JourneyData.TJourneyAttr.EEnd.ordinal();
            for (int i = 0; i < size; i++) {
                sBuffer.append(JourneyData.TJourneyAttr.values()[i].toString());
                // The last column gets no trailing comma; for example, with EEnd at ordinal 3 and
                // values A, B, C before it, the SQL is "Create table journey(_A text , B text , C
                // text);".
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

            String sql = "Drop table if exists " + DATABASE_TABLE;

            db.execSQL(sql);

            onCreate(db);
        }

    }

}
