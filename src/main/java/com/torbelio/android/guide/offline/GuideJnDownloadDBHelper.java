/*
 * SQLite helper that owns the table of downloaded items, with fields for names, category, country,
 * cover, file URL, sizes, counts and times. Column names live in fields shared by the CREATE
 * statement and the ALTER statements, so a column's name is defined in one place. onCreate builds
 * the full table. onUpgrade drops an older table named download_info and, for databases older than
 * version 6200, ensures the table exists and adds the columns that were added later. Exceptions
 * during create and upgrade are printed and swallowed rather than passed to the caller.
 */
package com.torbelio.android.guide.offline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torbelio.android.lib.db.ExDBHelp;

/**
 * Database helper for jn download table
 */
public class GuideJnDownloadDBHelper extends ExDBHelp {

    /**
     * Table name used in both the CREATE and the ALTER statements; renaming it changes both.
     */
    public final String TABLE_JN_DOWNLOAD_INFO = "jn_download_info";

    /**
     * Integer primary key filled by AUTOINCREMENT; every other column is TEXT.
     */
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
    public final String FIELD_DOWNLOAD_JN_UPDATE_TIME = "jn_download_update_time";
    public final String FIELD_DOWNLOAD_JN_COVER_BASE_URL = "jn_cover_url";
    public final String FIELD_DOWNLOAD_JN_COVER_UPDATE_TIME = "jn_cover_update_time";
    public final String FIELD_DOWNLOAD_JN_DOWNLOAD_FILE_URL = "jn_download_url";
    public final String FIELD_DOWNLOAD_JN_DOWNLOAD_FILE_LENGTH = "jn_download_file_length";
    public final String FIELD_DOWNLOAD_JN_DOWNLOAD_FILE_COUNT = "jn_download_count";
    public final String FIELD_DOWNLOAD_JN_LOCAL_FILE_DOWNLOAD_LENGTH = "jn_download_current_length";
    public final String FIELD_DOWNLOAD_JN_LOCAL_FILE_TOTAL_LENGTH = "jn_local_file_length";
    public final String FIELD_DOWNLOAD_JN_LOCAL_FILE_UPDATE_TIME = "jn_local_update_time";
    public final String FIELD_DOWNLOAD_JN_LOCAL_FILE_DOWNLOAD_COUNT = "jn_local_file_download_count";

    /**
     * Databases whose old version is below this value get the missing columns added during
     * upgrade.
     */
    private final int VERSION_OLD_6200 = 6200;

    public GuideJnDownloadDBHelper(Context context) {
        // The schema version passed here equals VERSION_OLD_6200, so any database upgraded to it
        // from an older version goes through the column additions.
        super(context, "qyer_download.db", 6200);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Schema changes are serialized on the class lock, the same one onUpgrade uses.
            synchronized (GuideJnDownloadDBHelper.class) {
                db.execSQL(getJnDownloadInfoTableCreateSql());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Errors here are swallowed too; each ALTER is tried on its own, so one failing column does
        // not keep the later columns from being added.
        try {
            synchronized (GuideJnDownloadDBHelper.class) {
                //废弃旧离线岛下载表
                db.execSQL("DROP TABLE IF EXISTS download_info");
                //6200之前的版本为jn_download_info表补充新增字段
                if (oldVersion < VERSION_OLD_6200) {
                    // Each column is added once; a column the table already has fails on its own
                    // and is skipped.
                    upgradeJnDownloadInfoTableFromVersionLessThan6200(db);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 6200版之前升级jn_download_info表
     */
    private void upgradeJnDownloadInfoTableFromVersionLessThan6200(SQLiteDatabase db) {
        // Creating the table if it is missing gives the ALTER statements a table to act on, even
        // for a database that never had one.
        db.execSQL(getJnDownloadInfoTableCreateSql());
        //添加岛所在大分类id
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_CATEGORY_ID);
        //添加岛所在大分类-cn名称
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_CATEGORY_NAMECN);
        //添加岛所在大分类-en名称
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_CATEGORY_NAMEEN);
        //添加岛所在大分类-py名称
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_CATEGORY_NAMEPY);
        //添加岛所在目的地id
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_COUNTRY_ID);
        //添加封面下载时间
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_COVER_UPDATE_TIME);
        //添加下载次数
        addJnDownloadInfoColumn(db, FIELD_DOWNLOAD_JN_LOCAL_FILE_DOWNLOAD_COUNT);
    }

    /**
     * Added columns are always TEXT, matching the types in the CREATE statement.
     */
    private void addJnDownloadInfoColumn(SQLiteDatabase db, String column) {
        try {
            db.execSQL("ALTER TABLE " + TABLE_JN_DOWNLOAD_INFO + " ADD COLUMN " + column + " TEXT");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 建立离线岛下载历史表
     */
    private String getJnDownloadInfoTableCreateSql() {

        // Builds one CREATE TABLE IF NOT EXISTS statement, so running it on a database that
        // already has the table changes nothing.
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_JN_DOWNLOAD_INFO).append("(");
        // Every column after this one is appended with a trailing ", ", except the last.
        builder.append(FIELD__ID).append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ");
        //岛所在分类id,如欧洲
        builder.append(FIELD_DOWNLOAD_JN_CATEGORY_ID).append(" TEXT, ");
        //岛所在分类cn名称,如欧洲
        builder.append(FIELD_DOWNLOAD_JN_CATEGORY_NAMECN).append(" TEXT, ");
        //岛所在分类en名称,如欧洲
        builder.append(FIELD_DOWNLOAD_JN_CATEGORY_NAMEEN).append(" TEXT, ");
        //岛所在分类py名称,如欧洲
        builder.append(FIELD_DOWNLOAD_JN_CATEGORY_NAMEPY).append(" TEXT, ");
        //岛所在国家id,为贵岛的目的地
        builder.append(FIELD_DOWNLOAD_JN_COUNTRY_ID).append(" TEXT, ");
        //岛所在国家cn名称,为贵岛的目的地
        builder.append(FIELD_DOWNLOAD_JN_COUNTRY_NAMECN).append(" TEXT, ");
        //岛所在国家en名称,为贵岛的目的地
        builder.append(FIELD_DOWNLOAD_JN_COUNTRY_NAMEEN).append(" TEXT, ");
        //岛所在国家py名称,为贵岛的目的地
        builder.append(FIELD_DOWNLOAD_JN_COUNTRY_NAMEPY).append(" TEXT, ");
        //岛Id
        builder.append(FIELD_DOWNLOAD_JN_ID).append(" TEXT, ");
        //岛名称-中文
        builder.append(FIELD_DOWNLOAD_JN_NAMECN).append(" TEXT, ");
        //岛名称-英文
        builder.append(FIELD_DOWNLOAD_JN_NAMEEN).append(" TEXT, ");
        //岛名称-拼音
        builder.append(FIELD_DOWNLOAD_JN_NAMEPY).append(" TEXT, ");
        //岛下载时o更新时间,用来判断是否有更新
        builder.append(FIELD_DOWNLOAD_JN_UPDATE_TIME).append(" TEXT, ");
        //岛封面url
        builder.append(FIELD_DOWNLOAD_JN_COVER_BASE_URL).append(" TEXT, ");
        //岛封面下载更新时间，用于判断是否有更新
        builder.append(FIELD_DOWNLOAD_JN_COVER_UPDATE_TIME).append(" TEXT, ");
        //岛离线文件url
        builder.append(FIELD_DOWNLOAD_JN_DOWNLOAD_FILE_URL).append(" TEXT, ");
        //岛离线文件大小
        builder.append(FIELD_DOWNLOAD_JN_DOWNLOAD_FILE_LENGTH).append(" TEXT, ");
        //岛离线文件下载次数
        builder.append(FIELD_DOWNLOAD_JN_DOWNLOAD_FILE_COUNT).append(" TEXT, ");
        //下载了的文件的长度
        builder.append(FIELD_DOWNLOAD_JN_LOCAL_FILE_DOWNLOAD_LENGTH).append(" TEXT, ");
        //本地文件总长度
        builder.append(FIELD_DOWNLOAD_JN_LOCAL_FILE_TOTAL_LENGTH).append(" TEXT, ");
        //本地文件离线岛的version
        builder.append(FIELD_DOWNLOAD_JN_LOCAL_FILE_UPDATE_TIME).append(" TEXT, ");
        //本地文件离线次数
        builder.append(FIELD_DOWNLOAD_JN_LOCAL_FILE_DOWNLOAD_COUNT).append(" TEXT");
        builder.append(")");

        // The same string serves onCreate and the pre-6200 upgrade, so both end up with the same
        // columns.
        return builder.toString();
    }
}
