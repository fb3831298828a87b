package com.rentalor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper with the small steps the DAOs repeat: a database with a transaction begun,
 * ending it, and quiet closing.
 */
public abstract class ExDBHelp extends SQLiteOpenHelper {

    public ExDBHelp(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * The writable database with a transaction begun; finish it with endTransaction.
     */
    public SQLiteDatabase getTransactionDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        return db;
    }

    /**
     * Ends the transaction: it commits only when setTransactionSuccessful was called.
     */
    public void endTransaction(SQLiteDatabase db) {
        if (db != null && db.inTransaction()) {
            db.endTransaction();
        }
    }

    public void closeCusrsor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public void closeDataBase() {
        close();
    }
}
