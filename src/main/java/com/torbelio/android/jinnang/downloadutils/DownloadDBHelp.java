/*
 * Opens download.db at version 1 and creates the single download_info table on first use.
 */
package com.torbelio.android.jinnang.downloadutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of download states. DownloadDao reads the columns by position, so the table
 * declares startpoint, endpoint, compeleteload, filesize and url in that order.
 */
public class DownloadDBHelp extends SQLiteOpenHelper {

    private static final String DB_NAME = "download.db";
    /**
     * Raising this number makes onUpgrade run on installs that already have the database.
     */
    private static final int DB_VERSION = 1;

    public DownloadDBHelp(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table download_info(startpoint integer, endpoint integer, compeleteload integer, "
                + "filesize integer, url text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with every stored download state and recreates it
        // empty, so partial downloads start over after a DB_VERSION bump.
        db.execSQL("drop table if exists download_info");
        onCreate(db);
    }
}
