/*
 * Works out where downloaded jn data lives on disk. Every path is the external storage root, then
 * the configured home dir, then a fixed subfolder (zip/, update_cache/ or html_file/). Each
 * directory getter creates its folder when it is missing. Per-jn files and folders are named after
 * the jnId inside these folders. getHomeDir throws IllegalStateException until QyGuideConfig
 * returns a non-blank home dir, so every path method depends on that being set first.
 */
package com.torbelio.android.guide.util;

import android.os.Environment;

import com.torbelio.android.guide.QyGuideConfig;

import java.io.File;

/**
 * 描述：锦囊相关的存储目录与文件
 */
public class GuideStorageUtil {
    /**
     * Scheme prefix that getGuideJnHtmlDirFileUrl puts in front of an absolute directory path.
     */
    private static String FILE_SCHEMA_PREFIX = "file://";


    public static final String FILE_EXTEND_TXT = ".txt";
    public static final String FILE_EXTEND_HTML = ".html";
    public static final String FILE_EXTEND_TEMP = ".temp";
    public static final String FILE_EXTEND_ZIP = ".zip";
    public static final String FILE_EXTEND_DLI = ".dli";

    private final static String ZIP_DIR = "zip/";
    private final static String HTML_FILE_DIR = "html_file/";
    private final static String UPDATE_CACHE_DIR = "update_cache/";


    public static File getExStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getHomeDir() {
        String dir = QyGuideConfig.getGuideJnHomeDir();
        if (dir == null || dir.trim().isEmpty()) {
            throw new IllegalStateException("need init home dir first");
        }
        return dir;
    }

    public static File getGuideJnZipDir() {
        File file = new File(getExStorageDir(), getHomeDir() + File.separator + ZIP_DIR);
        if (!file.exists()) {
            // The result of mkdirs is ignored, so the returned File may still not exist if
            // creation fails.
            file.mkdirs();
        }
        return file;
    }

    public static File getGuideJnDownloadCacheDir() {
        File file = new File(getExStorageDir(), getHomeDir() + File.separator + UPDATE_CACHE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getGuideJnHtmlFileDir() {
        File file = new File(getExStorageDir(), getHomeDir() + File.separator + HTML_FILE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }


    public static File getGuideJnZipFile(String jnId) {
        // For example, jnId "123" gives <zip dir>/123.zip; the zip dir is created as a side
        // effect, but the file itself is not.
        return new File(getGuideJnZipDir(), jnId + FILE_EXTEND_ZIP);
    }


    public static boolean deleteGuideJnZipFile(String jnId) {
        return IOUtil.deleteFile(getGuideJnZipFile(jnId));
    }


    public static void deleteGuideJnHtmlFileDir(String jnId) {
        // An empty id would make getGuideJnHtmlFileDir(jnId) resolve to the html_file folder
        // itself, so null and empty ids return before anything is deleted.
        if (jnId == null || jnId.length() == 0) {
            return;
        }
        try {
            // Any exception from the deletion is swallowed, so callers get no signal about whether
            // the folder was removed.
            IOUtil.deleteDir(getGuideJnHtmlFileDir(jnId), false);
        } catch (Exception ex) {
        }
    }

    public static File getGuideJnHtmlFileDir(String jnId) {
        return new File(getGuideJnHtmlFileDir(), jnId);
    }

    public static String getGuideJnHtmlDirFileUrl(String jnId) {
        return FILE_SCHEMA_PREFIX + getGuideJnHtmlFileDir(jnId) + File.separator;
    }

}
