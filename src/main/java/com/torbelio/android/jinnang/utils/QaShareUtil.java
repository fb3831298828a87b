/*
 * Persists search histories and a city list in SharedPreferences as JSON. Each history has its own
 * preference file and one key, whose value is a JSON object holding a single array under that same
 * key, such as {"SHARE_HISTORY":["a","b"]}. The bounded SaveData appends a value, dropping earlier
 * equal entries and trimming the oldest beyond maxNum, and getData reads the array back newest
 * first. The named get/save/clear helpers only fix the store and key, and the city helpers keep
 * CityItem fields as JSON strings in a file named after the calling Activity class.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.hotel.CityItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <li>Description:
 *         <ul>
 *         <li>SharePreferences 存储搜索历史工具类</li>
 *         </ul>
 */
public class QaShareUtil {

	/**
	 * Each store name is a separate preference file, so clearing one wipes only that history.
	 * UGC_STORE_NAME and UGC_INSERT_STORE_NAME are distinct files.
	 */
	private static final String STORE_NAME = "SEARCH_SHARE_DATA";
	public static final String ARTICLE_STORE_NAME = "SEARCH_ARTICLE_SHARE_DATA";
	public static final String ASK_STORE_NAME = "SEARCH_ASK_SHARE_DATA";
	public static final String UGC_STORE_NAME = "SEARCH_UGC_SHARE_DATA1";
	public static final String UGC_INSERT_STORE_NAME = "SEARCH_UGC_SHARE_DATA";
	public static final String USER_STORE_NAME = "SEARCH_USER_SHARE_DATA";
	private static final String STORE_HOTEL_NAME = "SEARCH_HOTEL_SHARE_DATA";
	private static final String STORE_CITY_NAME = "SEARCH_CITY_SHARE_DATA";

	private static final String KEY_HISTORY = "SHARE_HISTORY";
	private static final String ARTICLE_KEY_HISTORY = "SHARE_ARTICLE_HISTORY";
	private static final String ASK_KEY_HISTORY = "SHARE_ASK_HISTORY";
	private static final String UGC_KEY_HISTORY = "SHARE_UCG_HISTORY1";
	public static final String USER_KEY_HISTORY = "SHARE_USER_HISTORY";
	private static final String UGC_INSERT_KEY_HISTORY = "SHARE_UCG_HISTORY";
	private static final String KEY_HOTEL_HISTORY = "SHARE_HOTEL_HISTORY";
	private static final String KEY_CITY_HISTORY = "SHARE_CITY_HISTORY";

	/**
	 * 保存地址栏的历史记录
	 */
	public static boolean SaveCityData(Activity mActivity, List<CityItem> listCity) {
		// If listCity is null or a put throws, the exception is caught and false is returned with
		// nothing written.
		List<String> listdata = new ArrayList<String>();

		try {

			for (CityItem item : listCity) {
				JSONObject json = new JSONObject();
				json.put("id", item.getId());
				json.put("name", item.getName());
				json.put("enname", item.getEnname());
				json.put("cnname", item.getCnname());
				json.put("lat", item.getLat());
				json.put("lng", item.getLng());

				listdata.add(json.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// The file is named after the Activity's simple class name, and the key adds "_city":
		// MainActivity gives file "MainActivity" and key "MainActivity_city". The list replaces
		// whatever was stored, and only the same Activity class reads it back.
		return SaveData(mActivity, mActivity.getClass().getSimpleName(), mActivity.getClass().getSimpleName() + "_city", listdata);
	}

	public static boolean clearCityHistory(Activity mActivity) {

		// Clears every key in the Activity-named file, not just the "_city" list.
		return clearData(mActivity, mActivity.getClass().getSimpleName());
	}

	/**
	 * 获取地址栏的历史记录
	 */

	public static List<CityItem> getCityData(Activity mActivity) {

		List<String> listdata = getData(mActivity, mActivity.getClass().getSimpleName(), mActivity.getClass().getSimpleName() + "_city");
		List<CityItem> listCity = new ArrayList<CityItem>();

		try {

			// Any entry missing one of the six fields makes getString throw, so the whole result
			// comes back empty rather than partial.
			for (String iscity : listdata) {

				JSONObject json = new JSONObject(iscity);
				CityItem item = new CityItem();
				item.setCnname(json.getString("cnname"));
				item.setName(json.getString("name"));
				item.setEnname(json.getString("enname"));
				item.setId(json.getString("id"));
				item.setLat(json.getString("lat"));
				item.setLng(json.getString("lng"));
				listCity.add(item);
			}
			// SaveData writes the list reversed and getData reverses it again, so cities return in
			// the order given to SaveCityData.
			return listCity;

		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<CityItem>();

		}
	}

	/**
	 * 保存单个数据
	 */
	public static boolean saveSingleData(Context cxt, String storeName, String Key, String Value) {
		int sdkVer = Build.VERSION.SDK_INT;

		SharedPreferences sp = null;
		try {
			sp = cxt.getSharedPreferences(storeName, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString(Key, Value);
			// On API 9 and above, apply() writes asynchronously, so true means the edit was
			// queued. Older versions commit synchronously, and that result is ignored.
			if (sdkVer >= 9) {
				edit.apply();
			} else {

				edit.commit();
			}
			return true;

		} catch (Exception e) {

			return false;
		}
	}

	/**
	 * 获取SharePreference 单个的数据
	 */
	public static String getSingleData(Context cxt, String storeName, String Key) {

		SharedPreferences sp = cxt.getSharedPreferences(storeName, Context.MODE_PRIVATE);
		// Returns "" when the key is absent.
		return sp.getString(Key, "");

	}

	/**
	 * 保存数据到存到json中
	 */
	public static boolean SaveData(Context cxt, String storeName, String Key, List<String> listdata) {
		int sdkVer = Build.VERSION.SDK_INT;

		SharedPreferences sp = null;
		try {
			sp = cxt.getSharedPreferences(storeName, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();

			// The array replaces any previous value for Key; listdata [a, b, c] is stored as ["c",
			// "b", "a"].
			JSONArray mJsonArray = new JSONArray();
			// Stored oldest first, since getData returns the entries in reverse order.
			for (int i = listdata.size() - 1; i >= 0; i--) {
				mJsonArray.put(listdata.get(i));
			}

			JSONObject json = new JSONObject();
			json.put(Key, mJsonArray);
			edit.putString(Key, json.toString());
			if (sdkVer >= 9) {
				edit.apply();
			} else {

				edit.commit();
			}
			return true;

		} catch (Exception e) {

			return false;
		}
	}

	/**
	 * 保存数据到存到json中
	 * 
	 * @param maxNum 保存数量
	 */
	public static boolean SaveData(Context cxt, String storeName, String Key, String Value, int maxNum) {
		SharedPreferences sp = null;
		try {
			sp = cxt.getSharedPreferences(storeName, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			JSONObject json = null;
			JSONArray jsonArray = null;

			// An empty or whitespace-only value starts a fresh array holding only Value, so maxNum
			// is not applied on this first write.
			String jsonStr = sp.getString(Key, "");

			if (TextUtil.isEmptyTrim(jsonStr)) {
				json = new JSONObject();
				jsonArray = new JSONArray();

				jsonArray.put(Value);
			} else {

				json = new JSONObject(jsonStr);
				// If the stored value has no array under Key this throws. It is caught below, so
				// the method returns false and nothing is saved.
				jsonArray = json.getJSONArray(Key);

				// 原有数据处理
				for (int jsonIndex = 0; jsonIndex < jsonArray.length(); jsonIndex++) {
					if (jsonArray.get(jsonIndex).equals(Value)) {
						jsonArray.remove(jsonIndex);
					}
				}
				// For example, stored ["a", "b", "c"] with Value "b" becomes ["a", "c", "b"]; with
				// Value "d" and maxNum 3 it becomes ["a", "b", "c", "d"], and the loop below trims
				// it to ["b", "c", "d"].
				jsonArray.put(jsonArray.length(), Value);

				while (jsonArray.length() > maxNum) {
					jsonArray.remove(0);
				}
			}

			json.put(Key, jsonArray);
			edit.putString(Key, json.toString());
			// Always uses apply, with no SDK branch, so true only means the edit was queued.
			edit.apply();
			return true;

		} catch (Exception e) {

			return false;
		}
	}

	/**
	 * 清空数据
	 */
	public static boolean clearData(Context cxt, String storeName) {
		int sdkVer = Build.VERSION.SDK_INT;
		SharedPreferences sp = null;
		try {
			sp = cxt.getSharedPreferences(storeName, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			// Removes every key in the file, so any other data stored in the same file is lost
			// too.
			edit.clear();
			if (sdkVer >= 9) {
				edit.apply();
			} else {

				edit.commit();
			}
			return true;

		} catch (Exception e) {

			return false;
		}

	}

	/**
	 * 获取SharePreference 数据
	 */
	public static List<String> getData(Context cxt, String storeName, String Key) {
		SharedPreferences sp = cxt.getSharedPreferences(storeName, Context.MODE_PRIVATE);
		JSONArray jsonArray = null;
		JSONObject json = null;
		// A missing key, a blank value or malformed JSON all give an empty list, never null.
		if (!sp.contains(Key)) {
			return new ArrayList<String>();
		}
		String jsonStr = sp.getString(Key, "");
		if (TextUtil.isEmptyTrim(jsonStr)) {
			return new ArrayList<String>();
		}

		try {
			json = new JSONObject(jsonStr);
			jsonArray = json.getJSONArray(Key);
			List<String> listCity = new ArrayList<String>();
			// 历史倒叙
			for (int i = jsonArray.length() - 1; i >= 0; i--) {
				// Stored ["a", "b", "c"] comes back as [c, b, a], newest first.
				listCity.add(jsonArray.getString(i));
			}
			return listCity;

		} catch (JSONException e) {
			return new ArrayList<String>();
		}

	}

	/**
	 * The UGC insert history uses a different file and key from the plain UGC history further
	 * down.
	 */
	public static List<String> getGlobalSearchUgcInsertHistoryData(Context context) {
		return QaShareUtil.getData(context, UGC_INSERT_STORE_NAME, UGC_INSERT_KEY_HISTORY);
	}

	public static void saveGlobalSearchUgcInsertHistoryData(Context context, String saveData, int maxNum) {
		QaShareUtil.SaveData(context, UGC_INSERT_STORE_NAME, UGC_INSERT_KEY_HISTORY, saveData, maxNum);
	}

	public static List<String> getGlobalSearchArticleHistoryData(Context context) {
		return QaShareUtil.getData(context, ARTICLE_STORE_NAME, ARTICLE_KEY_HISTORY);
	}

	public static void saveGlobalSearchArticleHistoryData(Context context, String saveData, int maxNum) {
		QaShareUtil.SaveData(context, ARTICLE_STORE_NAME, ARTICLE_KEY_HISTORY, saveData, maxNum);
	}

	public static void clearCategorySearchHistoryData(Context context, String categoryType) {
		// categoryType is used directly as the file name, so a store name constant such as
		// ARTICLE_STORE_NAME must be passed to clear that history.
		QaShareUtil.clearData(context, categoryType);
	}

	public static List<String> getGlobalSearchAskHistoryData(Context context) {
		return QaShareUtil.getData(context, ASK_STORE_NAME, ASK_KEY_HISTORY);
	}

	public static void saveGlobalSearchAskHistoryData(Context context, String saveData, int maxNum) {
		QaShareUtil.SaveData(context, ASK_STORE_NAME, ASK_KEY_HISTORY, saveData, maxNum);
	}

	/**
	 * The general history uses the private STORE_NAME and KEY_HISTORY, so it is reachable only
	 * through these three helpers.
	 */
	public static List<String> getGlobalSearchHistoryData(Context context) {
		return QaShareUtil.getData(context, STORE_NAME, KEY_HISTORY);
	}

	public static void saveGlobalSearchHistoryData(Context context, String saveData, int maxNum) {
		QaShareUtil.SaveData(context, STORE_NAME, KEY_HISTORY, saveData, maxNum);
	}

	public static void clearGlobalSearchHistoryData(Context context) {
		QaShareUtil.clearData(context, STORE_NAME);
	}

	public static List<String> getGlobalSearchHotelHistoryData(Context context) {
		return QaShareUtil.getData(context, STORE_HOTEL_NAME, KEY_HOTEL_HISTORY);
	}

	public static void saveGlobalSearchHotelHistoryData(Context context, String saveData, int maxNum) {
		QaShareUtil.SaveData(context, STORE_HOTEL_NAME, KEY_HOTEL_HISTORY, saveData, maxNum);
	}

	public static void clearGlobalSearchHotelHistoryData(Context context) {
		QaShareUtil.clearData(context, STORE_HOTEL_NAME);
	}

	public static List<String> getSearchCityHistoryData(Context context) {
		return QaShareUtil.getData(context, STORE_CITY_NAME, KEY_CITY_HISTORY);
	}

	public static void saveSearchCityHistoryData(Context context, String saveData, int maxNum) {
		QaShareUtil.SaveData(context, STORE_CITY_NAME, KEY_CITY_HISTORY, saveData, maxNum);
	}

	public static void clearSearchCityHistoryData(Context context) {
		QaShareUtil.clearData(context, STORE_CITY_NAME);
	}

	public static List<String> getSearchUgcHistoryData(Context context) {
		return QaShareUtil.getData(context, UGC_STORE_NAME, UGC_KEY_HISTORY);
	}

	public static void saveSearchUgcHistoryData(Context context, String saveData, int maxNum) {
		QaShareUtil.SaveData(context, UGC_STORE_NAME, UGC_KEY_HISTORY, saveData, maxNum);
	}

	public static void clearSearchUgcHistoryData(Context context) {
		QaShareUtil.clearData(context, UGC_STORE_NAME);
	}

	public static List<String> getSearchUserHistoryData(Context context) {
		return QaShareUtil.getData(context, USER_STORE_NAME, USER_KEY_HISTORY);
	}

	public static void saveSearchUserHistoryData(Context context, String saveData, int maxNum) {
		QaShareUtil.SaveData(context, USER_STORE_NAME, USER_KEY_HISTORY, saveData, maxNum);
	}

	public static void clearSearchUserHistoryData(Context context) {
		QaShareUtil.clearData(context, USER_STORE_NAME);
	}

}
