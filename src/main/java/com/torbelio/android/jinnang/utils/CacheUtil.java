/*
 * Builds and manages fixed file paths under the external storage root for a guide app's caches:
 * bitmaps, zip packages, extracted HTML folders, a shortcut image, a crash log, update-time
 * records, a WebView cache and statistics text files. Every directory string is computed once when
 * the class loads, and most per-item paths just append a name key and an extension. Some getters
 * create their directory on demand, while the zip, update and stats paths depend on the matching
 * ensure method having run first. A download is written to a .temp path and turned into a .zip by
 * zipRename, and deleteCaches removes all four per-name artifacts.
 */
package com.torbelio.android.jinnang.utils;

import android.os.Environment;

import com.torbelio.android.jinnang.data.JinNang;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CacheUtil {

    /**
     * Read once at class initialisation, so every path below keeps this root even if external
     * storage is remounted elsewhere later.
     */
    private static String sSdcardDir = Environment.getExternalStorageDirectory().toString();
    private static String sBmpCacheDir = sSdcardDir + "/qyer/qyerguide/bmp_cache/";
    private static String sZipCacheDir = sSdcardDir + "/qyer/qyerguide/zip/";
    private static String sHtmlFileCacheDir = sSdcardDir + "/qyer/qyerguide/html_file/";
    private static String sBmpAppShortcutDir = sSdcardDir + "/qyer/qyerguide/shortcut_cache/";
    private static String sLogDir = sSdcardDir + "/qyer/qyerguide/log/";
    private static String sUpdateDir = sSdcardDir + "/qyer/qyerguide/update_cache/";
    private static String sWebViewCacheDir = sSdcardDir + "/qyer/qyerguide/webview_cache/";
    private static String sStatsDir = sSdcardDir + "/qyer/qyerguide/stats/";
    
    /*存放统计数据的文件名app、read、bookmark*/
    private static final String STATS_APP = "app";
    private static final String STATS_READ = "read";
    private static final String STATS_BOOKMARK = "bookmark";
    /**
     * Shared by the stats files and the per-name update files.
     */
    private static final String TXT_EXTEND = ".txt";

    /**
     * The stats getters never create this directory, so this must run before anything writes to
     * those files.
     */
    public static void ensureStatsDirExist(){
        File fileDir = new File(sStatsDir);
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }
    }
    
    //------统计文件----
    public static File getStatsAppFile() {
        return new File(getStatsAppFilePath());
    }
    public static String getStatsAppFilePath() {
        return sStatsDir + STATS_APP + TXT_EXTEND;
    }
    public static File getStatsReadFile() {
        return new File(getStatsReadFilePath());
    }
    public static String getStatsReadFilePath() {
        return sStatsDir + STATS_READ + TXT_EXTEND;
    }
    public static File getStatsBookmarkFile() {
        return new File(getStatsBookmarkFilePath());
    }
    public static String getStatsBookmarkFilePath() {
        return sStatsDir + STATS_BOOKMARK + TXT_EXTEND;
    }
    /**
     * Missing files are skipped quietly because deleteFile only deletes what exists.
     */
    public static void delStatsFiles(){
        deleteFile(getStatsAppFilePath());
        deleteFile(getStatsReadFilePath());
        deleteFile(getStatsBookmarkFilePath());
    }
    
    //------webview-------------------------
    public static void ensureWebViewCacheDirExist(){

        File fileDir = new File(sWebViewCacheDir);
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }
    }
    /**
     * Creates the directory on every call if needed, so callers can hand the path straight to
     * WebView settings.
     */
    public static String getWebViewCachePath() {
        ensureWebViewCacheDirExist();
        return sWebViewCacheDir;
    }
    //--------ZIP包---------------------
    public static final String ZIP_EXTEND = ".zip";
    /**
     * Does not create the zip directory; call ensureZipChacheDirExist before writing here.
     */
    public static String getZipCachePath(String enName) {
        return sZipCacheDir + enName + ZIP_EXTEND;
    }
    public static File getZipFile(String enName) {
        return new File(getZipCachePath(enName));
    }
    //--------更新日期---------------------
    public static String getUpdateCachePath(String enName) {
        return sUpdateDir + enName + TXT_EXTEND;
    }
    /**
     * Replaces any earlier record with the item's update-time string, encoded as bytes in the
     * platform default charset. Every exception is swallowed, so if the update directory has not
     * been created the open fails and nothing is written, without any signal to the caller.
     */
    public static void saveUpdateCacheFile(JinNang jinnang) {
        File file = getUpdateCacheFile(jinnang.getValue(JinNang.TJnAttrs.EEnName));
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(jinnang.getValue(JinNang.TJnAttrs.EUpdateTime).getBytes());
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
    /** 创建更新缓存目录 */
    public static void ensureUpdateCacheDirExist() {
        File fileDir = new File(sUpdateDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
    }
    public static File getUpdateCacheFile(String enName) {
        return new File(getUpdateCachePath(enName));
    }
    public static void delOnlyUpdateCacheFile(String enName) {
        final String path = getUpdateCachePath(enName);
        deleteFile(path);
    }

    /* html缓存文件 */
    public static String getHtmlFileCachePath(String enName) {
        // Uses mkdir, not mkdirs, so the folder is created only when its parent already exists.
        // Even a plain existence check through this method can create the html_file directory as a
        // side effect.
        File filehtml = new File(sHtmlFileCacheDir);
		if (!filehtml.exists()) {
			filehtml.mkdir();
		}
        return sHtmlFileCacheDir + enName;
    }
    public static String getHtmlCacheDir() {
        return sHtmlFileCacheDir;
    }
    private static final String ZIP_TEMP_EXTEND = ".temp";
    public static final String HTML_EXTEND = ".html";
    public static String getZipCacheTempPath(String enName) {
        return sZipCacheDir + enName + ZIP_TEMP_EXTEND;
    }
    /** 将temp替换为zip */
    public static boolean zipRename(String strJnEnName) {
        // For key "paris", ".../zip/paris.temp" becomes ".../zip/paris.zip". Returns false when
        // the temp file is absent or the rename fails.
        File file = new File(getZipCacheTempPath(strJnEnName));
        if (file.exists()) {
            File destFile = new File(getZipCachePath(strJnEnName));
            return file.renameTo(destFile);
        }
        return false;
    }
    private static boolean isZipExist(String strJnEnName) {
        File file = new File(getZipCachePath(strJnEnName));
        return file.exists();
    }
    /**
     * Either an extracted HTML folder or a finished zip counts as readable. A leftover .temp does
     * not.
     */
    public static boolean canRead(String strJnEnName) {
        return isHtmlFileExist(strJnEnName) || isZipExist(strJnEnName);
    }
    private static boolean isHtmlFileExist(String strJnEnName) {
        File file = new File(getHtmlFileCachePath(strJnEnName));
        return file.exists();
    }

    //------BMP缓存文件----------------------------
    public static String getBmpCacheDir() {
        File filehtml = new File(sBmpCacheDir);
		if (!filehtml.exists()) {
            filehtml.mkdirs();
		}
        return sBmpCacheDir;
    }
    public static String getBmpCachePath(String fileName) {
        return sBmpCacheDir + fileName;
    }
    public static String getZipCacheDir() {
        return sZipCacheDir;
    }
    public static void delOnlyZipCache(String enName) {
        deleteFile(getZipCachePath(enName));
    }

    /**
     * The result reports whether the file existed beforehand, not whether the delete succeeded.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        boolean exist = file.exists();
        if (exist) {
            file.delete();
        }
        return exist;
    }

    // 删除指定文件夹及其下所有文件
    // param folderPath 文件夹完整绝对路径
    private static void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); // 删除完里面所有内容
            String filePath = folderPath;
            filePath = filePath.toString();
            java.io.File myFilePath = new java.io.File(filePath);
            myFilePath.delete(); // 删除空文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Leaves the given path itself in place. It returns true only when at least one subdirectory
     * was processed, and false for a missing path or a plain file, which is deleted.
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            file.delete();
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when the caller's path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // The subfolder is emptied here, and delFolder then empties it again, which finds
                // nothing, before removing the now-empty folder.
                delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);// 再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }
    /** 删除HTML文件 */
    public static void delOnlyHtmlFile(String enName) {
        String path = getHtmlFileCachePath(enName);
        File file = new File(path);
        if (file.exists()) {
            delFolder(path);// 删除整个文件夹
        }
    }

    /** 删除的zip的临时文件 */
    public static void delOnlyZipTemp(String enName) {
        deleteFile(getZipCacheTempPath(enName));
    }

    /**
     * Clears the finished zip, any partial download, the extracted HTML and the update-time record
     * for one name key.
     */
    public static void deleteCaches(String enName) {
        delOnlyZipCache(enName);
        delOnlyZipTemp(enName);
        delOnlyHtmlFile(enName);
        delOnlyUpdateCacheFile(enName);
    }

    /** 返回SD卡是否存在 */
    public static boolean isSdcardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String HTML_FILE_PREFIX_PART1 = "file://";
    public static String getHtmlFileBaseUrl(String jnNameEn) {
        return CacheUtil.HTML_FILE_PREFIX_PART1 + CacheUtil.getHtmlCacheDir() + jnNameEn + File.separator;
    }

    /**
     * Copies the stream into the shortcut image in 1 KB chunks. It closes the caller's stream too,
     * and returns false if any exception occurs during the copy.
     */
    public static boolean copyFileFromRaw(InputStream inputStream) {
        boolean isSuccess = true;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(getShortcurFile());
            byte[] buf = new byte[1024];
            int i = 0;
            while (true) {
                i = inputStream.read(buf);
                if (i == -1) {
                    break;
                }
                fos.write(buf, 0, i);
            }
            fos.flush();
        } catch (Exception e) {
            isSuccess = false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
        return isSuccess;
    }

    /**
     * Accepts any directory path, despite the parameter name, and creates missing parents as well.
     */
    public static void ensureCacheDirExist(String strLogFileName) {
        File fileDir = new File(strLogFileName);
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }
    }
    public static File getShortcurFile() {
        // Building the File before the directory exists is fine because a File is only a path. The
        // directory is ensured before the caller can write to it.
        File file = new File(sBmpAppShortcutDir,"qyer_guide.jpg");
        ensureCacheDirExist(sBmpAppShortcutDir);
        return file;
    }
    public static File getLogFile() {
        File file = new File(sLogDir,"crash.log");
        ensureCacheDirExist(sLogDir);
        return file;
    }
    public static void ensureZipChacheDirExist() {
        ensureCacheDirExist(getZipCacheDir());
    }

    public static void deleteLogFile() {
        // Must stay in step with the file name used by getLogFile.
        deleteFile(sLogDir + "crash.log");
    }

    /**
     * Both begin with a separator, so they can be appended to a folder path that has no trailing
     * one.
     */
    public static final String COVER_BG_PATH = "/coverbg.jpg";
    public static final String COVER_TITLE_PATH = "/covertitle.png";
}
