/*
 * Resolves where the app keeps its files and reads or writes a few of them. Guide zip and
 * unpacked-folder locations are delegated to GuideStorageUtil. The per-guide JSON files
 * (menu.json, poi.json) are read whole by readText and parsed with fastjson. Cache getters create
 * their folders on demand through mkdirs. getCacheSize and clearAppCache walk the same
 * getCacheDirs list, so the size shown matches what clearing empties. Methods without a Context
 * parameter use QaApplication.getContext().
 */
package com.torbelio.android.jinnang.utils;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import com.rentalor.util.IOUtil;
import com.torbelio.android.guide.util.GuideStorageUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.global.Consts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.guide.JnBookCatalog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's folders and files: downloaded guides (in the guide module's folders), caches of
 * pictures, video, web view, hybrid pages and tab bar icons.
 */
public class QaStorageUtil {

	private static final String HYBIRD_DIR = "hybird";
	private static final String TABBAR_ICON_OLD_DIR = "tabbar";
	private static final String TABBAR_ICON_NEW_DIR = "tabbar_new";
	private static final String VIDEO_CACHE_DIR = "video";
	private static final String PICS_DIR = "pics";
	private static final String USER_PHOTO_FILE = "user_photo.jpg";
	private static final String POI_JSON_FILE = "poi.json";
	private static final String MENU_JSON_FILE = "menu.json";

	/**
	 * Parent folders are created too. The result of mkdirs is not checked, and the given File is
	 * returned either way.
	 */
	private static File mkdirs(File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * The path is taken relative to the root that Environment.getExternalStorageDirectory returns.
	 */
	private static File getExStorageFile(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	private static Context getContext() {
		return QaApplication.getContext();
	}

	/*--------------------------- 锦囊 ---------------------------*/

	public static File getGuideJnZipDir() {
		return GuideStorageUtil.getGuideJnZipDir();
	}

	public static File getGuideJnDownloadCacheDir() {
		return GuideStorageUtil.getGuideJnDownloadCacheDir();
	}

	public static String getGuideJnZipPath(String jnNameEn) {
		return GuideStorageUtil.getGuideJnZipFile(jnNameEn).getAbsolutePath();
	}

	public static boolean deleteGuideJnZipFile(String jnNameEn) {
		return GuideStorageUtil.deleteGuideJnZipFile(jnNameEn);
	}

	public static String getGuideJnHtmlFileDirPath(String jnNameEn) {
		return GuideStorageUtil.getGuideJnHtmlFileDir(jnNameEn).getAbsolutePath();
	}

	public static void deleteGuideJnHtmlFileDir(String jnNameEn) {
		GuideStorageUtil.deleteGuideJnHtmlFileDir(jnNameEn);
	}

	public static String getGuideJnHtmlDirFileUrl(String jnNameEn) {
		return GuideStorageUtil.getGuideJnHtmlDirFileUrl(jnNameEn);
	}

	/**
	 * The guide's poi list, in its unpacked folder
	 */
	public static String getHtmlFileDirPoiJsonFile(String jnNameEn) {
		return new File(GuideStorageUtil.getGuideJnHtmlFileDir(jnNameEn), POI_JSON_FILE).getAbsolutePath();
	}

	/**
	 * The guide's catalog, from menu.json ({"JsonRoot":[{"title","file"}]}) in its unpacked folder;
	 * empty when the file is missing or unreadable.
	 */
	public static List<JnBookCatalog> parseGuideJnHtmlDirBookCatalog(String jnNameEn) {
		List<JnBookCatalog> catalogs = new ArrayList<>();
		try {
			// The root must be an object holding a JsonRoot array. A missing file, bad JSON or a
			// missing key throws before the loop and leaves the list empty. A failure partway
			// through the loop keeps the entries added before it.
			JSONArray items = JSON.parseObject(readText(new File(GuideStorageUtil.getGuideJnHtmlFileDir(jnNameEn), MENU_JSON_FILE)))
					.getJSONArray("JsonRoot");
			for (int i = 0; i < items.size(); i++) {
				JSONObject item = items.getJSONObject(i);
				JnBookCatalog catalog = new JnBookCatalog();
				// The JSON "title" becomes the catalog title and "file" becomes its page.
				catalog.setTitle(item.getString("title"));
				catalog.setPage(item.getString("file"));
				catalogs.add(catalog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return catalogs;
	}

	/**
	 * The guide's pois, from poi.json (a list, or {"JsonRoot":[...]}) in its unpacked folder; null
	 * when it can't be read.
	 */
	public static List<PoiDetail> paraseGuideJnHtmlDirPois(String jnNameEn) {
		try {
			String text = readText(new File(getHtmlFileDirPoiJsonFile(jnNameEn))).trim();
			// trim keeps leading whitespace from defeating the check. For example, "[{...}]" is
			// parsed as it stands, while "{"JsonRoot":[...]}" has its JsonRoot value taken out as
			// text and then parsed as the list.
			String list = text.startsWith("{") ? JSON.parseObject(text).getString("JsonRoot") : text;
			return JSON.parseArray(list, PoiDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String readText(File file) throws IOException {
		java.io.FileInputStream in = new java.io.FileInputStream(file);
		try {
			// The buffer is sized from the file's length when reading starts. The loop keeps
			// reading until the buffer is full or the stream ends early.
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			// Only the bytes actually read are decoded as UTF-8, so a file that shrank during the
			// read yields shorter text rather than trailing zeros.
			return new String(data, 0, read, "UTF-8");
		} finally {
			IOUtil.closeInStream(in);
		}
	}

	/*--------------------------- 缓存 ---------------------------*/

	public static File getPicsDir() {
		// This is plain string concatenation, so PICS_DIR lands inside BMP_CACHE_DIR only when
		// that constant ends with a separator.
		return mkdirs(getExStorageFile(Consts.BMP_CACHE_DIR + PICS_DIR));
	}

	public static String getWebViewCachePath() {
		return mkdirs(getExStorageFile(Consts.WEBVIEW_DIR)).getAbsolutePath();
	}

	public static File getHybirdDir() {
		return mkdirs(new File(getContext().getFilesDir(), HYBIRD_DIR));
	}

	/**
	 * Unlike its neighbours, this getter does not create the folder, so exists() on the result
	 * tells whether the old folder is present.
	 */
	public static File getOldTabbarIconDir() {
		return new File(getContext().getFilesDir(), TABBAR_ICON_OLD_DIR);
	}

	public static File getNewTabbarIconDir() {
		return mkdirs(new File(getContext().getFilesDir(), TABBAR_ICON_NEW_DIR));
	}

	public static File getVideoCacheDir(Context context) {
		// getExternalCacheDir returns null when external storage is not available, and the
		// internal cache is then used instead.
		File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
		return mkdirs(new File(cacheDir, VIDEO_CACHE_DIR));
	}

	/**
	 * Saves a received picture in the picture cache, named by the hash of its bytes.
	 *
	 * @return the file's path, or null when it can't be written
	 */
	public static String addBitmapToCache(byte[] data) {
		if (data == null) {
			return null;
		}
		// The name is Arrays.hashCode of the bytes. Identical pictures therefore map to one file
		// and are rewritten in place, and any two pictures with the same hash also share a name,
		// the later one replacing the earlier.
		File file = new File(getPicsDir(), String.valueOf(Arrays.hashCode(data)));
		return writeFile(file, data) ? file.getAbsolutePath() : null;
	}

	/**
	 * Saves the edited user photo, replacing the one before.
	 *
	 * @return the file's path, or null when it can't be written
	 */
	public static String saveUserPhotoBitmap(Context context, byte[] data) {
		// The name is fixed, so each save replaces the previous photo.
		File file = new File(context.getCacheDir(), USER_PHOTO_FILE);
		return writeFile(file, data) ? file.getAbsolutePath() : null;
	}

	/**
	 * FileOutputStream truncates an existing file before the write. Only IOException is caught, so
	 * data must not be null.
	 */
	private static boolean writeFile(File file, byte[] data) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			IOUtil.closeOutStream(out);
		}
	}

	private static File[] getCacheDirs() {
		Context context = getContext();
		// getExternalCacheDir may be null here; getSize and clearAppCache both skip a null entry.
		return new File[]{context.getCacheDir(), context.getExternalCacheDir(),
				getExStorageFile(Consts.BMP_CACHE_DIR), getExStorageFile(Consts.WEBVIEW_DIR)};
	}

	/**
	 * The size of the app's caches, e.g. "1.20 MB"
	 */
	public static String getCacheSize() {
		long size = 0;
		for (File dir : getCacheDirs()) {
			size += getSize(dir);
		}
		// The text is formatted by Android's Formatter, so units and separators follow the device
		// locale.
		return Formatter.formatFileSize(getContext(), size);
	}

	public static void clearAppCache() {
		for (File dir : getCacheDirs()) {
			if (dir != null && dir.exists()) {
				IOUtil.deleteDir(dir, false);
			}
		}
	}

	/**
	 * The size is a recursive sum of file lengths. A folder whose listFiles returns null adds 0.
	 * For example, a folder with files of 100 and 300 bytes and an empty subfolder gives 400.
	 */
	private static long getSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getSize(child);
			}
		}
		return size;
	}
}
