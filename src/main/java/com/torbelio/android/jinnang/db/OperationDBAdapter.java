/*
 * Caches Operation objects in a six-column SQLite table, every column text, in its own database
 * file. insert adds one row, deleteTable removes all rows, and queryAD rebuilds the objects by
 * reading the columns by position. Each call opens the database through the helper and closes it
 * itself. The column name constants sit at the end of the class, but because they are static, the
 * helper's onCreate can use them.
 */
package com.torbelio.android.jinnang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbelio.android.jinnang.entity.Operation;
import com.torbelio.android.jinnang.global.QyerLog;

import java.util.ArrayList;

public class OperationDBAdapter {

    private OperationDBHelper mDBHelper;

    private SQLiteDatabase db;

    private final Context context;

    private static final String DATABASE_NAME = "qyer_operation.db";

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_TABLE = "operation";

    private final String FIELD_ID = "field_id";

    public OperationDBAdapter(Context ctx) {
        this.context = ctx;
        mDBHelper = new OperationDBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private class OperationDBHelper extends SQLiteOpenHelper {

        public OperationDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            QyerLog.d("--DB .. onCreate -- ad");
            // This column order fixes positions 0 to 5, which queryAD reads, so adding or moving a
            // column means changing both places.
            String sql = "Create table " + DATABASE_TABLE + " (" + OPEN_TYPE + " text , " + TITLE + " text , " + CONTENT + " text , " + IDS + " text , " + URL + " text , "
                    + PIC + " text);";
            db.execSQL(sql);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            String sql = "Drop table if exists " + DATABASE_TABLE;

            db.execSQL(sql);

            // Dropping the table on a version change discards every stored operation.
            onCreate(db);
        }

    }

    // select
    public ArrayList<Operation> queryAD() {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        Cursor cursor = null;
        ArrayList<Operation> list = new ArrayList<Operation>();
        Operation op;
        try {
            cursor = db.rawQuery("select * from " + DATABASE_TABLE, null);
            // Returns null, not an empty list, when the query fails or gives no cursor; an empty
            // table gives an empty list.
            if (null == cursor) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        while (cursor.moveToNext()) {
            op = new Operation();
            // open_type is stored as text, so it is parsed back here; for example, an open type of
            // 3 is written as "3" by insert and read back as 3.
            op.setOpenType(Integer.valueOf(cursor.getString(0)));
            op.setTitle(cursor.getString(1));
            op.setContent(cursor.getString(2));
            op.setIds(cursor.getString(3));
            op.setUrl(cursor.getString(4));
            op.setPic(cursor.getString(5));
            list.add(op);
        }
        QyerLog.d("+++++++++++++++++++" + list.size());
        if (null != cursor) {
            cursor.close();
        }
        if (null != db) {
            db.close();
        }
        return list;
    }

    // add
    public long insert(Operation op) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Appending "" turns the open type into its text form to fit the text column.
        values.put(OPEN_TYPE, op.getOpenType() + "");
        values.put(TITLE, op.getTitle());
        values.put(CONTENT, op.getContent());
        values.put(IDS, op.getIds());
        values.put(URL, op.getUrl());
        values.put(PIC, op.getPic());

        long l = db.insert(DATABASE_TABLE, null, values);
        db.close();
        return l;
    }

    /**
     * Removes all rows but keeps the table, unlike onUpgrade, which drops and recreates it.
     */
    public void deleteTable() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        String sql = "delete from " + DATABASE_TABLE;
        db.execSQL(sql);
        db.close();
    }

    private static final String OPEN_TYPE = "open_type";

    private static final String TITLE = "title";

    private static final String CONTENT = "content";

    private static final String IDS = "ids";

    private static final String URL = "url";

    private static final String PIC = "pic";

}
