/*
 * Caches guide-category records in a SQLite table. The table has one text column for each
 * TCategoryAttr constant declared before EEnd, and only the first column's name gets a leading
 * underscore. The inner helper builds that table, and on any version change it drops the table and
 * builds it again, so upgrades discard stored rows. Reads copy each row back into a
 * JinNangCategory by column position. Writes look a record up by the underscored id column, then
 * update it or insert it with the id added. The public methods take a handle from the shared
 * helper on each call and close it after use.
 */
package com.torbelio.android.jinnang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbelio.android.jinnang.data.JinNangCategory;
import com.torbelio.android.jinnang.data.JinNangCategory.TCategoryAttr;
import com.torbelio.android.jinnang.global.QyerLog;

import java.util.ArrayList;
import java.util.List;

public class JinnangCategoryDBAdapter {

    private static final String TAG = JinnangCategoryDBAdapter.class.getSimpleName();

    private JinnangCategoryDBHelper dbHelper;
    private final static String DATABASE_NAME = "qyer_jn.db";
    private final static int DATABASE_VERSION = 2;
    private final static String DATABASE_TABLE = "jinnang_category_table";

    /**
     * Name of the id column: "_" plus EId's string form. onCreate prefixes only the first column
     * with "_", and the save paths skip attribute index 0 and write the id under this name, so
     * both rely on EId being the first TCategoryAttr constant.
     */
    private String mIdDef;

    public JinnangCategoryDBAdapter(Context context) {
        dbHelper = new JinnangCategoryDBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
        mIdDef = "_" + TCategoryAttr.EId.toString();
    }

    /**
     * 删除所有
     */
    public void deleteTable() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row but keeps the table, so later saves need no schema work.
        String sql = "delete from " + DATABASE_TABLE;
        db.execSQL(sql);
        db.close();
    }

    private class JinnangCategoryDBHelper extends SQLiteOpenHelper {

        public JinnangCategoryDBHelper(Context context, String name, CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            QyerLog.d(TAG, "onCreate");

            // 每个属性一列，均为 text，第一列名前加 "_"
            StringBuffer sBuffer = new StringBuffer();
            sBuffer.append("Create table ");
            sBuffer.append(DATABASE_TABLE);
            // The "_" is written once, before the first name only; for constants A, B, C ahead of
            // EEnd this yields Create table jinnang_category_table(_A text , B text , C text);
            sBuffer.append("(_");

            // EEnd's ordinal equals the number of constants declared before it, so EEnd and
            // anything after it get no column.
            int size = TCategoryAttr.EEnd.ordinal();
            for (int i = 0; i < size; i++) {
                sBuffer.append(TCategoryAttr.values()[i].toString());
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
            // Dropping the table loses all cached categories; onCreate then rebuilds it from the
            // current enum.
            String sql = "Drop table if exists " + DATABASE_TABLE;
            db.execSQL(sql);
            onCreate(db);
        }
    }

    private JinNangCategory getNewJcFromCursor(Cursor cursor) {
        JinNangCategory jc = new JinNangCategory();
        // Column i is read into constant i, which works because select * returns columns in
        // creation order and onCreate creates them in enum order.
        for (int i = 0; i < TCategoryAttr.EEnd.ordinal(); i++) {
            jc.setValue(TCategoryAttr.values()[i], cursor.getString(i));
        }
        return jc;
    }

    /**
     * 查询所有攻略目录信息
     * 
     * @return 出错时返回 null
     */
    public ArrayList<JinNangCategory> queryJinnangCategory() {

        // Any exception, including one from opening the database, yields null, so callers can tell
        // a failure apart from an empty table.
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            ArrayList<JinNangCategory> list = new ArrayList<JinNangCategory>();
            Cursor cursor = db.rawQuery("select * from " + DATABASE_TABLE, null);

            while (cursor.moveToNext()) {
                JinNangCategory jc = getNewJcFromCursor(cursor);
                list.add(jc);
                QyerLog.d("--- DB queryCategory ID: " + cursor.getString(0));
            }
            cursor.close();
            db.close();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 插入数据库里面一条信息
     * 
     * @param jc
     */
    public void save(JinNangCategory jc) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Starts at 1 so the id is left out of the update values; it is added under mIdDef only
        // when a new row is inserted.
        for (int i = 1; i < TCategoryAttr.EEnd.ordinal(); i++) {
            TCategoryAttr attr = TCategoryAttr.values()[i];
            values.put(attr.toString(), jc.getValue(attr));
        }

        String jcId = jc.getValue(TCategoryAttr.EId);
        Cursor cursor = getCursorById(db, jcId);
        if (cursor.moveToFirst()) {
            QyerLog.d(TAG, "更新 = " + jcId);
            updateById(db, jcId, values);
        } else {
            QyerLog.d(TAG, "插入新的 = " + jcId);
            values.put(mIdDef, jcId);
            insertNew(db, values);
        }
        db.close();
    }

    /**
     * 插入新的或者是更新掉已经有的
     */
    public void saveCategories(List<JinNangCategory> jcs) {
        // A null or empty list returns at once without opening the database.
        if (jcs != null && !jcs.isEmpty()) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                // All items share one handle and one transaction, so each lookup and write is not
                // committed separately.
                db.beginTransaction();
                for (int i = 0; i < jcs.size(); i++) {
                    JinNangCategory jc = jcs.get(i);
                    ContentValues values = new ContentValues();
                    for (int j = 1; j < TCategoryAttr.EEnd.ordinal(); j++) {
                        TCategoryAttr attr = TCategoryAttr.values()[j];
                        values.put(attr.toString(), jc.getValue(attr));
                    }

                    String jcId = jc.getValue(TCategoryAttr.EId);
                    Cursor cursor = getCursorById(db, jcId);
                    if (cursor.moveToFirst()) {
                        QyerLog.d(TAG, "更新 = " + jcId);
                        updateById(db, jcId, values);
                    } else {
                        QyerLog.d(TAG, "插入新的 = " + jcId);
                        values.put(mIdDef, jcId);
                        insertNew(db, values);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
            } finally {
                if (db != null) {
                    // The transaction is marked successful even after an exception. Items written
                    // before the failure are committed, later ones are skipped, and the exception
                    // is not rethrown.
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    db.close();
                }
            }
        }
    }

    /**
     * 获取Cursor
     * 
     * @param db
     * @param jcId
     */
    private Cursor getCursorById(SQLiteDatabase db, String jcId) {
        // The id is bound as a parameter; String.valueOf turns a null id into the text "null".
        return db.rawQuery("select * from " + DATABASE_TABLE + " where " + mIdDef + " = ?",
                new String[] { String.valueOf(jcId) });
    }

    /**
     * 用于更新
     * 
     * @param db
     * @param jcId
     * @param values
     */
    private int updateById(SQLiteDatabase db, String jcId, ContentValues values) {
        // Returns how many rows have this id.
        return db.update(DATABASE_TABLE, values, mIdDef + " = ?", new String[] { jcId });
    }

    /**
     * 插入新的记录
     * 
     * @param db
     * @param values
     */
    private long insertNew(SQLiteDatabase db, ContentValues values) {
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return db.insert(DATABASE_TABLE, null, values);
    }

}
