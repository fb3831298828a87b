/*
 * Appends event strings to per-user files in the app's cache directory, with a separate
 * "e"-prefixed file for user events. Every save records the user ID in a preferences-backed set,
 * and getFileList and getUserEventFileList later use that set to find existing files. The static
 * useFile flag decides the route: while it is true, saves are buffered in the in-memory
 * tempcontent map. The next saveEvent call writes those buffered entries to disk before its own
 * data. Both public save methods are synchronized on the class.
 */
package com.torbelio.census.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class EventStore {
	/**
	 * Buffered events keyed by file name (a user ID or "e" plus a user ID), kept in arrival order;
	 * filled only while useFile is true and emptied by saveEvent.
	 */
	private static HashMap<String, ArrayList<String>> tempcontent;
	private static boolean useFile = false;
	/**
	 * Cached copy of the stored user ID set, loaded lazily on first use and written back to
	 * preferences on every save.
	 */
	private static HashSet<String> user;
	private static final String ShareName = "event_data_user_list";

	/**
	 * 是否正在使用文件缓存数据
	 */
	public static boolean isUseFile() {
		return useFile;
	}

	public static void setUseFile(boolean useFile) {
		EventStore.useFile = useFile;
	}

	/**
	 * 检查用户信息
	 * 
	 * @param UserID
	 */
	private static void checkUser(Context ctx, String UserID) {

		SharedPreferences mSharedPreferences = ctx.getSharedPreferences(
				ShareName, Context.MODE_APPEND);
		if (user == null) {
			user = getUserSet(mSharedPreferences);
		}
		// Adding an ID that is already present leaves the set unchanged, but the whole set is
		// still rewritten below.
		user.add(UserID);
		saveUserSet(mSharedPreferences, user);

	}

	public static HashSet<String> getUserSet(Context ctx) {
		if (user == null) {
			SharedPreferences mSharedPreferences = ctx.getSharedPreferences(
					ShareName, Context.MODE_APPEND);
			user = getUserSet(mSharedPreferences);
		}
		return user;

	}

	/**
	 * track使用到的用户列表信息存储
	 * 
	 * @param mSharedPreferences
	 * @param user
	 */
	@SuppressLint("NewApi")
	private static void saveUserSet(SharedPreferences mSharedPreferences,
			HashSet<String> user) {
		int currentapiVersion = Build.VERSION.SDK_INT;
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		// Clearing and committing first removes whichever format was stored before, so entries
		// from an earlier, larger set do not linger.
		mEditor.clear();
		mEditor.commit();

		// String sets need API 11, so older devices get a flattened form: {a, b} is stored as
		// number=2, user0=a, user1=b, in iterator order.
		if (currentapiVersion < 11) {
			int number = user.size();
			mEditor.putInt("number", number);
			int i = 0;
			Iterator<String> it = user.iterator();
			while (it.hasNext()) {
				mEditor.putString("user" + i, it.next());
				i++;
			}

		} else {
			mEditor.putStringSet("User_set", user);

		}
		mEditor.commit();
	}

	/**
	 * track使用到的用户列表信息读取
	 * 
	 * @param mSharedPreferences
	 * @return
	 */
	@SuppressLint("NewApi")
	private static HashSet<String> getUserSet(
			SharedPreferences mSharedPreferences) {
		HashSet<String> user;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			user = new HashSet<String>();
			// A missing "number" yields an empty set, and empty entries are skipped.
			int number = mSharedPreferences.getInt("number", 0);
			for (int i = 0; i < number; i++) {
				if (mSharedPreferences.getString("user" + i, "").length() > 0) {
					user.add(mSharedPreferences.getString("user" + i, ""));
				}
			}

		} else {
			user = (HashSet<String>) mSharedPreferences.getStringSet(
					"User_set", new HashSet<String>());
		}
		return user;
	}

	/**
	 * 存储事件
	 * 
	 * @param ctx
	 *            上下文，获得缓存目录
	 * @param data
	 *            写入的数据
	 * @param UserID
	 *            用户id
	 */
	public static synchronized void saveEventData(Context ctx, String data, String UserID) {
		// The ID is registered before writing so the listing methods can later locate this user's
		// file.
		checkUser(ctx, UserID);
		if (useFile) {
			saveTemp(data, UserID);

		} else {
			saveEvent(ctx, data, UserID);
		}

	}

	/**
	 * 存储事件
	 * 
	 * @param ctx
	 *            上下文，获得缓存目录
	 * @param data
	 *            写入的数据
	 * @param UserID
	 *            用户id
	 */
	public static synchronized void saveUserEventData(Context ctx, String data,
			String UserID) {
		checkUser(ctx, UserID);
		if (useFile) {
			// The "e" prefix keeps user events apart from ordinary events for the same ID: ID 42
			// writes to "e42" here and to "42" in saveEventData.
			saveTemp(data, "e"+UserID);

		} else {
			saveEvent(ctx, data, "e"+UserID);
		}

	}

	/**
	 * 内存中缓存事件,因为正在使用文件，所以【临时】保存【当前数据】到内存，不保存到文件
	 * 
	 * @param data
	 *            写入的数据
	 * @param UserID
	 *            用户id
	 */
	private static void saveTemp(String data, String UserID) {

		// 初始化表
		if (tempcontent == null) {
			tempcontent = new HashMap<String, ArrayList<String>>();
		}
		// 如果新用户，则新建一个用户存储列表
		if (tempcontent.get(UserID) == null) {
			ArrayList<String> content = new ArrayList<String>();
			content.add(new String(data));
			tempcontent.put(UserID, content);
		} else {
			tempcontent.get(UserID).add(new String(data));
		}
	}

	/**
	 * 保存当前事件以及已经缓存的事件到文件
	 * 
	 * @param ctx
	 *            上下文，获得缓存目录
	 * @param data
	 *            写入的数据
	 * @param UserID
	 *            用户id
	 */
	private static void saveEvent(Context ctx, String data, String UserID) {
		// While this is true, any save routed through saveEventData or saveUserEventData goes to
		// saveTemp; setUseFile can also set it from outside.
		useFile = true;
		// 初始化表
		if (tempcontent == null) {
			tempcontent = new HashMap<String, ArrayList<String>>();
		}
		// 有缓存的数据则先写入文件
		if (tempcontent.size() > 0) {

			// The loop iterates over a copy of the keys because it removes map entries as it goes.
			Iterator<String> it = new ArrayList<String>(tempcontent.keySet()).iterator();
			while (it.hasNext()) {
				String obj = it.next();
				ArrayList<String> content = tempcontent.get(obj);
				if (content != null) {
					for (int i = 0; i < content.size(); i++) {
						saveFile(ctx, content.get(i), obj);

					}
					tempcontent.remove(obj);

				}

			}

		}
		// The current data is written after the buffered entries, so each file keeps arrival
		// order.
		saveFile(ctx, data, UserID);

		useFile = false;

	}

	/**
	 * 写入缓存文件
	 * 
	 * @param ctx
	 * @param data
	 * @param UserID
	 */
	private static void saveFile(Context ctx, String data, String UserID) {

		File file = new File(ctx.getCacheDir(), UserID);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		try {
			// Opens in append mode. Each call adds the raw bytes with no separator, so any record
			// delimiters must already be in data.
			FileOutputStream fos = new FileOutputStream(file, true);
			BufferedOutputStream out = new BufferedOutputStream(fos);
			out.write(data.getBytes());
			out.close();

		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	/**
	 * 获取所有的event_data缓存文件
	 * 
	 * @param ctx
	 * @return
	 */
	public static ArrayList<File> getFileList(Context ctx) {
		ArrayList<File> data = new ArrayList<File>();
		// Only IDs whose file currently exists are returned; registered IDs without a file are
		// skipped.
		user = getUserSet(ctx);
		Iterator<String> it = user.iterator();
		while (it.hasNext()) {
			String obj = it.next();
			File mfile = new File(ctx.getCacheDir(), obj);
			if (mfile.exists()) {
				data.add(mfile);
			}

		}

		return data;
	}

	/**
	 * 获取所有的用户事件缓存文件
	 * 
	 * @param ctx
	 * @return
	 */
	public static ArrayList<File> getUserEventFileList(Context ctx) {
		ArrayList<File> data = new ArrayList<File>();
		user = getUserSet(ctx);
		Iterator<String> it = user.iterator();
		while (it.hasNext()) {
			String obj = it.next();
			File mfile = new File(ctx.getCacheDir(), "e"+obj);
			if (mfile.exists()) {
				data.add(mfile);
			}

		}

		return data;
	}

}
