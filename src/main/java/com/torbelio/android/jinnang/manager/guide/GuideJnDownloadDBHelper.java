/*
 * Defines and migrates the SQLite schema for a single table, jn_download_info, which holds
 * per-item download records: category, country and name texts, remote cover and file URLs with
 * lengths and counts, and local download progress. The constructor opens a named database at
 * schema version 6200 through the ExDBHelp base. onCreate builds the table from
 * getJnDownloadInfoTableCreateSql, and onUpgrade drops an older download_info table, then brings
 * tables from before version 6200 up to the same columns. Schema statements run while holding a
 * lock on the class object, and errors are printed rather than rethrown.
 */
package com.torbelio.android.jinnang.manager.guide;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.db.ExDBHelp;

public class GuideJnDownloadDBHelper extends ExDBHelp {


    /**
     * Table and column names are public instance fields, so code that builds queries needs a
     * helper instance to read them. Every column except _id is declared TEXT, so lengths, counts
     * and times are stored as text.
     */
    public final String TABLE_JN_DOWNLOAD_INFO = "jn_download_info";

    public final String FIELD__ID = "_id";
    public final String FIELD_DOWNLOAD_JN_CATEGORY_ID = "jn_category_id";
    public final String FIELD_DOWNLOAD_JN_CATEGORY_NAMECN = "jn_category_namecn";
    public final String FIELD_DOWNLOAD_JN_CATEGORY_NAMEEN = "jn_category_nameen";
    public final String FIELD_DOWNLOAD_JN_CATEGORY_NAMEPY = "jn_category_namepy";
    public final String FIELD_DOWNLOAD_JN_COUNTRY_ID = "jn_country_id";
    public final String FIELD_DOWNLOAD_JN_COUNTRY_NAMECN = "jn_country_namecn";
    public final String FIELD_DOWNLOAD_JN_COUNTRY_NAMEEN = "jn_country_nameen";
    public final String FIELD_DOWNLOAD_JN_COUNTRY_NAMEPY = "jn_country_namepy";
    public final String FIELD_DOWNLOAD_JN_ID = "jn_id";
    public final String FIELD_DOWNLOAD_JN_NAMECN = "jn_name_namecn";
    public final String FIELD_DOWNLOAD_JN_NAMEEN = "jn_name_nameen";
    public final String FIELD_DOWNLOAD_JN_NAMEPY = "jn_name_namepy";
    public final String FIELD_DOWNLOAD_JN_UPDATE_TIME = "jn_download_update_time";//锦囊数据时间，用来判断锦囊是否有更新
    public final String FIELD_DOWNLOAD_JN_COVER_BASE_URL = "jn_cover_url";
    public final String FIELD_DOWNLOAD_JN_COVER_UPDATE_TIME = "jn_cover_update_time";
    public final String FIELD_DOWNLOAD_JN_DOWNLOAD_FILE_URL = "jn_download_url";
    public final String FIELD_DOWNLOAD_JN_DOWNLOAD_FILE_LENGTH = "jn_download_file_length";
    public final String FIELD_DOWNLOAD_JN_DOWNLOAD_FILE_COUNT = "jn_download_count";
    public final String FIELD_DOWNLOAD_JN_LOCAL_FILE_DOWNLOAD_LENGTH = "jn_download_current_length";
    public final String FIELD_DOWNLOAD_JN_LOCAL_FILE_TOTAL_LENGTH = "jn_local_file_length";
    public final String FIELD_DOWNLOAD_JN_LOCAL_FILE_UPDATE_TIME = "jn_local_update_time"; // 锦囊zip包时间，用来判断本地是否有zip包
    public final String FIELD_DOWNLOAD_JN_LOCAL_FILE_DOWNLOAD_COUNT = "jn_local_file_download_count";//已经下载的文件个数

    /**
     * This is the schema version at which all columns exist. It equals the version passed to the
     * constructor, so the migration branch in onUpgrade runs only for databases created below it.
     */
    private final int VERSION_OLD_6200 = 6200;

    public GuideJnDownloadDBHelper(Context context) {
        // Raising this number later makes onUpgrade run for databases already at 6200. For those,
        // the drop of download_info runs again, but the column migration is skipped.
        super(context, "qyer_download.db", 6200);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            synchronized (GuideJnDownloadDBHelper.class) {
                db.execSQL(getJnDownloadInfoTableCreateSql());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            synchronized (GuideJnDownloadDBHelper.class) {
                // This drops download_info, not the table this helper creates, and it runs on
                // every upgrade whatever oldVersion is.
                db.execSQL("DROP TABLE IF EXISTS download_info");
                // Upgrading from 6100 gives 6100 < 6200, so the seven columns are added. Upgrading
                // from 6200 or above skips this step.
                if (oldVersion < VERSION_OLD_6200) {
                    upgradeJnDownloadInfoTableFromVersionLessThan6200(db);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the seven columns that databases older than version 6200 lack, so that upgraded
     * installs end with the same columns as getJnDownloadInfoTableCreateSql(). The table is
     * created first if it is missing, and each ALTER is tried on its own, so a failing one does
     * not stop the ones after it.
     */
    private void upgradeJnDownloadInfoTableFromVersionLessThan6200(SQLiteDatabase db) {
        // CREATE TABLE IF NOT EXISTS does nothing when the old table exists. When the table is
        // missing, it is made with every column, so each ALTER that follows fails with a
        // duplicate-column error that addJnDownloadInfoColumn prints.
        db.execSQL(getJnDownloadInfoTableCreateSql());
        //add 7 columns
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_CATEGORY_ID);
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_CATEGORY_NAMECN);
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_CATEGORY_NAMEEN);
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_CATEGORY_NAMEPY);
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_COUNTRY_ID);
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_COVER_UPDATE_TIME);
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_LOCAL_FILE_DOWNLOAD_COUNT);
    }

    /**
     * The column name is concatenated straight into the SQL, so only the field constants belong
     * here. The TEXT type matches the create statement.
     */
    private void addJnDownloadInfoColumn(SQLiteDatabase db, String column) {
        try {
            db.execSQL("ALTER TABLE " + TABLE_JN_DOWNLOAD_INFO + " ADD COLUMN " + column + " TEXT");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Columns here follow the declared field order. ALTER TABLE appends columns at the end, so an
     * upgraded table can order its columns differently from a fresh one, and reading by column
     * index can give different results on the two.
     */
    private String getJnDownloadInfoTableCreateSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_JN_DOWNLOAD_INFO + "("
                + FIELD__ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + FIELD_DOWNLOAD_JN_CATEGORY_ID + " TEXT, "
                + FIELD_DOWNLOAD_JN_CATEGORY_NAMECN + " TEXT, "
                + FIELD_DOWNLOAD_JN_CATEGORY_NAMEEN + " TEXT, "
                + FIELD_DOWNLOAD_JN_CATEGORY_NAMEPY + " TEXT, "
                + FIELD_DOWNLOAD_JN_COUNTRY_ID + " TEXT, "
                + FIELD_DOWNLOAD_JN_COUNTRY_NAMECN + " TEXT, "
                + FIELD_DOWNLOAD_JN_COUNTRY_NAMEEN + " TEXT, "
                + FIELD_DOWNLOAD_JN_COUNTRY_NAMEPY + " TEXT, "
                + FIELD_DOWNLOAD_JN_ID + " TEXT, "
                + FIELD_DOWNLOAD_JN_NAMECN + " TEXT, "
                + FIELD_DOWNLOAD_JN_NAMEEN + " TEXT, "
                + FIELD_DOWNLOAD_JN_NAMEPY + " TEXT, "
                + FIELD_DOWNLOAD_JN_UPDATE_TIME + " TEXT, "
                + FIELD_DOWNLOAD_JN_COVER_BASE_URL + " TEXT, "
                + FIELD_DOWNLOAD_JN_COVER_UPDATE_TIME + " TEXT, "
                + FIELD_DOWNLOAD_JN_DOWNLOAD_FILE_URL + " TEXT, "
                + FIELD_DOWNLOAD_JN_DOWNLOAD_FILE_LENGTH + " TEXT, "
                + FIELD_DOWNLOAD_JN_DOWNLOAD_FILE_COUNT + " TEXT, "
                + FIELD_DOWNLOAD_JN_LOCAL_FILE_DOWNLOAD_LENGTH + " TEXT, "
                + FIELD_DOWNLOAD_JN_LOCAL_FILE_TOTAL_LENGTH + " TEXT, "
                + FIELD_DOWNLOAD_JN_LOCAL_FILE_UPDATE_TIME + " TEXT, "
                + FIELD_DOWNLOAD_JN_LOCAL_FILE_DOWNLOAD_COUNT + " TEXT)";
    }
}
