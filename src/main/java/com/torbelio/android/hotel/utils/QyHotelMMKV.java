/*
 * Persists hotel search state in one MMKV store. Search conditions and check-in info are stored as
 * Parcelables, the located city with a cache time, recent searches as Gson JSON, and name keywords
 * as a JSON array wrapped in an object. A lazily created singleton owns the store, so getInstance
 * must run before any read or write. releaseInstance only drops the reference, and the next
 * getInstance builds a new wrapper over the same store id. Lists are kept oldest first in storage
 * and reversed for display.
 */
package com.torbelio.android.hotel.utils;

import android.content.Context;

import com.rentalor.util.TextUtil;
import com.torbelio.analytics.utils.GsonUtils;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.bean.channel.MarketSearchCity;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储首页酒店主页搜索条件
 * 搜索的历史记录
 */

public class QyHotelMMKV {

    public static String KEY_INTERNATIONAL_HOTEL_SEARCH_CONIDTION = "key_international_hotel_search_condition";
    public static String KEY_INTERNAL_HOTEL_SEARCH_CONIDTION = "key_internal_hotel_search_condition";
    /**
     * Opened once, in the constructor; every method reads and writes through it.
     */
    private MMKV preferences_;
    private static QyHotelMMKV _hotelMMKV;
    private static String KEY_MAIN_HOTEL_ACTIVITY = "key_main_hotel_activity";
    private static String KEY_LOCATE_CITY_CACHE = "key_locate_city_cache_v.9.9";
    public static String KEY_LATELY_HOTEL_SEARCH = "key_lately_hotel_search";
    private final String KEY_LATELY_HOTEL_NAME_KEYWORD = "key_lately_hotel_name_keyword";
    private final String KEY_LATELY_HOTEL_CHECK_IN_INFO = "key_lately_hotel_checkin_info";


    /**
     * MMKV.initialize must run before mmkvWithID. The store id is fixed, so every instance sees
     * the same data.
     */
    private QyHotelMMKV(Context context) {
        if (preferences_ == null) {
            MMKV.initialize(context);
            preferences_ = MMKV.mmkvWithID("qy_hotel_9.14.0");
        }
    }

    /**
     * The Context is used only when the first instance is created; later calls ignore it.
     */
    public static QyHotelMMKV getInstance(Context context) {
        if (_hotelMMKV == null) {
            _hotelMMKV = new QyHotelMMKV(context);
        }
        return _hotelMMKV;
    }

    public static void releaseInstance() {
        if (_hotelMMKV != null) {
            _hotelMMKV = null;
        }
    }

    /**
     * Stamps the save time onto the passed object before encoding it, so the caller's object is
     * changed as well.
     */
    public void saveInternalHotelSearchConidtion(HotelSearchCondition hotelSearchCondition) {
        hotelSearchCondition.setTimeWhenSaved(System.currentTimeMillis());
        preferences_.encode(KEY_INTERNAL_HOTEL_SEARCH_CONIDTION, hotelSearchCondition);
    }

    public HotelSearchCondition getInternalHotelSearchCondition() {
        return preferences_.decodeParcelable(KEY_INTERNAL_HOTEL_SEARCH_CONIDTION,
                HotelSearchCondition.class);
    }

    /**
     * 首页存储最近搜索的酒店入离时间
     */
    public void saveHotelCheckinInfo(HotelDetailParamsHelper mParamsHelper) {
        preferences_.encode(KEY_LATELY_HOTEL_CHECK_IN_INFO, mParamsHelper);

    }

    /**
     * 首页读取最近搜索的酒店入离时间
     */
    public HotelDetailParamsHelper getHotelCheckinInfo() {
        return preferences_.decodeParcelable(KEY_LATELY_HOTEL_CHECK_IN_INFO, HotelDetailParamsHelper.class);
    }

    public void saveInternationalHotelSearchCondition(HotelSearchCondition hotelSearchCondition) {
        hotelSearchCondition.setTimeWhenSaved(System.currentTimeMillis());
        preferences_.encode(KEY_INTERNATIONAL_HOTEL_SEARCH_CONIDTION, hotelSearchCondition);
    }

    public HotelSearchCondition getInternationalHotelSearchCondition() {
        return preferences_.decodeParcelable(KEY_INTERNATIONAL_HOTEL_SEARCH_CONIDTION,
                HotelSearchCondition.class);
    }

    public void saveLastMainHotelActivityVersion(String version) {
        preferences_.encode(KEY_MAIN_HOTEL_ACTIVITY, version);
    }

    public String getLastMainHotelActivityVersion() {
        return preferences_.decodeString(KEY_MAIN_HOTEL_ACTIVITY);
    }


    public void cacheLocateCity(MarketSearchCity mCity) {
        mCity.set_cachedTimeInMillis(System.currentTimeMillis());
        preferences_.encode(KEY_LOCATE_CITY_CACHE, mCity);
    }

    /**
     * Returns null when nothing is cached or when isCachEnable reports the entry as not usable.
     */
    public MarketSearchCity getCachedLocateCity() {
        MarketSearchCity mCity = preferences_.decodeParcelable(KEY_LOCATE_CITY_CACHE, MarketSearchCity.class);
        if (mCity != null && mCity.isCachEnable()) {
            return mCity;
        }
        return null;
    }

    public void saveLocateCity(MarketSearchCity city) {
        // Rejects null cities and ids that are empty or that TextUtil.isZero accepts, so such ids
        // never reach the cache.
        if (city != null && !TextUtil.isEmpty(city.getId()) && !TextUtil.isZero(city.getId())) {
            cacheLocateCity(city);
        }
    }

    /**
     * 保存最近搜索
     */
    public void saveLatelyHotelSearch(HotelSearchRecommend hotelReviewContent) {
        // Keeps at most three recent searches, oldest first. Entries whose city, hotel and
        // business district ids match the new one, ignoring case, are removed. If three entries
        // remain, the oldest is dropped, and then the new one is appended. The new entry's ids
        // must not be null.
        List<HotelSearchRecommend> searchHotelListData = getSearchHotelListData(KEY_LATELY_HOTEL_SEARCH, false);
        if (CollectionUtil.isEmpty(searchHotelListData)) {
            searchHotelListData = new ArrayList<>();
        } else {
            for (int i = 0; i < searchHotelListData.size(); i++) {
                if (hotelReviewContent.getCity_id().equalsIgnoreCase(searchHotelListData.get(i).getCity_id())
                        && hotelReviewContent.getHotel_id().equalsIgnoreCase(searchHotelListData.get(i)
                        .getHotel_id())
                        && hotelReviewContent.getBusiness_district_id().equalsIgnoreCase(searchHotelListData.get
                        (i).getBusiness_district_id())) {
                    searchHotelListData.remove(i);
                    continue;
                }
            }
            int size = searchHotelListData.size();
            if (size == 3) {
                searchHotelListData.remove(0);
            }
        }
        searchHotelListData.add(hotelReviewContent);
        String obList = GsonUtils.toJson(searchHotelListData);
        preferences_.encode(KEY_LATELY_HOTEL_SEARCH, obList);
    }

    /**
     * Reads the Gson list stored under key; a missing or empty entry gives a new empty list. With
     * isReverse true it returns a new list, newest first.
     */
    public List<HotelSearchRecommend> getSearchHotelListData(String key, boolean isReverse) {
        String totalListJsonStr = preferences_.decodeString(key, "");
        List<HotelSearchRecommend> mList = null;
        if (TextUtil.isNotEmpty(totalListJsonStr)) {
            mList = GsonUtils.getListFromJSON(totalListJsonStr, HotelSearchRecommend.class);
        }
        if (CollectionUtil.isEmpty(mList)) {
            return new ArrayList<>();
        } else {
            if (!isReverse) {
                return mList;
            }
            try {
                List<HotelSearchRecommend> searchDatas = new ArrayList<>();
                for (int i = mList.size() - 1; i >= 0; i--) {
                    searchDatas.add(mList.get(i));
                }
                return searchDatas;
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }
    }

    public void deleteLatelyHotelSearch(String key) {
        preferences_.remove(key);
    }


    /**
     * Stores {key: [values]} as a string under key. An equal value is removed first, the new one
     * is appended at the end, and the oldest are then dropped from the front until at most
     * maxCount remain. Example: with maxCount 6 and seven values after the append, the first is
     * dropped. Returns false if the stored text is not such an object or any JSON step fails.
     */
    public boolean saveData(String key, String value, int maxCount) {
        try {
            String target = preferences_.getString(key, "");
            JSONObject jsonObject = null;
            JSONArray jsonArray = null;
            if (TextUtil.isEmptyTrim(target)) {
                jsonObject = new JSONObject();
                jsonArray = new JSONArray();
                jsonArray.put(value);
            } else {
                jsonObject = new JSONObject(target);
                jsonArray = jsonObject.getJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object object = jsonArray.get(i);
                    if (object.equals(value)) {
                        jsonArray.remove(i);
                    }
                }
                jsonArray.put(jsonArray.length(), value);
                while (jsonArray.length() > maxCount) {
                    jsonArray.remove(0);
                }
            }
            jsonObject.put(key, jsonArray);
            preferences_.encode(key, jsonObject.toString());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean clearData(String key) {
        try {
            preferences_.remove(key);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Walks the array backwards, so saved values come back newest first. Missing, blank or
     * malformed data yields an empty list.
     */
    public List<String> getData(String key) {
        if (!preferences_.contains(key)) {
            return new ArrayList<>();
        }

        String target = preferences_.getString(key, "");
        if (TextUtil.isEmptyTrim(target)) {
            return new ArrayList<>();
        }
        try {
            JSONObject jsonObject = new JSONObject(target);
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            List<String> result = new ArrayList<>();
            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                result.add(jsonArray.getString(i));
            }
            return result;
        } catch (JSONException e) {
            return new ArrayList<>();
        }

    }

    public void saveHotelNameSearchHistroy(String hotelName) {
        // Hotel name keywords keep at most six entries.
        saveData(KEY_LATELY_HOTEL_NAME_KEYWORD, hotelName, 6);
    }

    public List<String> getHotelNameSearchHistroy() {
        return getData(KEY_LATELY_HOTEL_NAME_KEYWORD);
    }

    public boolean clearHotelNameSearchHistroy() {
        return clearData(KEY_LATELY_HOTEL_NAME_KEYWORD);
    }

    /**
     * 定位权限配置
     */
    public void saveLocationPermissionConfig(boolean isFirst) {
        // Stored under the literal key "1.3.6"; getLocationPermissionConfig reads it with a
        // default of false.
        preferences_.encode("1.3.6", isFirst);
    }

    public boolean getLocationPermissionConfig() {
        return preferences_.decodeBool("1.3.6",
                false);
    }
}
