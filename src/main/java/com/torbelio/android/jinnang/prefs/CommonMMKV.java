/*
 * Caches app-wide values in one named MMKV instance through a lazily created singleton, storing
 * strings, booleans, string sets, Parcelables and JSON-encoded lists under fixed key constants.
 * Several recent-history lists follow one pattern: read the stored list, drop entries matching the
 * new item, drop the oldest at a size cap, append the new item and write the list back. These
 * lists are stored oldest first and some readers return them newest first. Several save methods
 * stamp System.currentTimeMillis onto the object before encoding it, and list readers fall back to
 * a new empty list when nothing usable is stored.
 */
package com.torbelio.android.jinnang.prefs;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.TextUtil;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.analytics.utils.GsonUtils;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.jinnang.bean.config.FliggyConfig;
import com.torbelio.android.jinnang.bean.main.HotelOrderSwitch;
import com.torbelio.android.jinnang.bean.main.deal.MarketSearchCity;
import com.torbelio.android.jinnang.bean.post.HomePost;
import com.torbelio.android.jinnang.bean.search.SearchDealHistory;
import com.torbelio.android.jinnang.bean.search.SearchHotelItem;
import com.torbelio.android.jinnang.bean.search.SearchTicketRecommend;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonMMKV {

    /**
     * Cached singleton; getInstance creates it on first use and releaseInstance clears it so the
     * next call builds a new one.
     */
    private static CommonMMKV       commonMMKV;
    public static String            KEY_BIU_TOGETHRE_PLACE_FILTER = "key_biu_together_place";
    private static String           KEY_LOCATE_CITY_CACHE         = "key_locate_city_cache_v.9.9";
    public static String            KEY_PROVINCE                  = "key_9.36.5_province";
    public static String            KEY_CACHE_CAN_PUSH            = "key_9.37.6_cache_can_push";

    private static String           KEY_MAIN_HOTEL_ACTIVITY       = "key_main_hotel_activity";

    /**
     * 首页搜索助手数据
     */
    public static String            KEY_LATELY_HOTEL_SEARCH       = "key_lately_hotel_search";
    public static String            KEY_LATELY_DEAL_SEARCH        = "key_lately_deal_search";

    public static String            KEY_INTERNAL_HOTEL_SEARCH_CONIDTION       = "key_internal_hotel_search_condition";

    public static String            KEY_INTERNATIONAL_HOTEL_SEARCH_CONIDTION  = "key_international_hotel_search_condition";

    /** 目的地和飞猪相关 */
    public static String            KEY_CITY_FOR_SEARCH_TICKET    = "key_9.37_city_for_search_ticket";
    @Deprecated
    private final String            KEY_LATELY_HOTEL_ID           = "key_lately_hotel_id";
    @Deprecated
    private final String            KEY_LATELY_HOTEL_BEAN         = "key_lately_hotel_bean";
    @Deprecated
    private final String            KEY_LATELY_HOTEL_BEAN_LIST    = "key_lately_hotel_bean_list";
    private final String            KEY_LATELY_HOTEL_NAME_KEYWORD = "key_lately_hotel_name_keyword";
    public static String            KEY_DEST_DEFAULT_CITY         = "key_dest_default_city";
    private final String            KEY_FLIGGY_ENABLE_CONFIG      = "key_fliggy_enable_config";
    private final String            KEY_FLIGGY_CONFIG             = "key_fliggy_config";
    private final String            KEY_QYER_FLIGGY_LEVEL         = "key_qyer_fliggy_level";
    private final String            KEY_QYER_HOME_SECOND_FLOOR    = "key_qyer_second_level";
    /**
     * The one MMKV handle every method uses; MMKV also implements SharedPreferences, so getString
     * and edit() reach the same keys that encode and decodeString use.
     */
    private MMKV                    preferences_;

    /**
     * 市场游玩首页，最近浏览记录
     */
    public static final String      KEY_MARKET_FLIGHT_DEPARTURE_HISTORY = "key_market_flight_departure_history";
    public static final String      KEY_MARKET_FLIGHT_DEST_HISTORY      = "key_market_flight_dest_history";

    private CommonMMKV(Context context) {
        if (preferences_ == null) {
            // MMKV must be initialised before mmkvWithID is called, so the first getInstance call
            // also sets up the library for the process.
            MMKV.initialize(context);
            preferences_ = MMKV.mmkvWithID("qyer_app_android");
        }
    }

    public static CommonMMKV getInstance(Context context) {
        if (commonMMKV == null) {
            commonMMKV = new CommonMMKV(context);
        }
        return commonMMKV;
    }

    public static void releaseInstance() {
        if (commonMMKV != null) {
            commonMMKV = null;
        }
    }

    /**
     * Writes the id string and the whole Parcelable item under two separate keys; getLatelyHotelId
     * reads back only the id, and hotelSubItem must not be null.
     */
    public void saveLatelyHotelId(HotelSubItem hotelSubItem) {
        preferences_.encode(KEY_LATELY_HOTEL_ID, hotelSubItem.getId());
        preferences_.encode(KEY_LATELY_HOTEL_BEAN, hotelSubItem);
    }

    /**
     * Keeps a de-duplicated, bounded list of strings under key url, stored as a JSON object whose
     * one field, also named url, holds the array oldest first. An equal existing entry is removed,
     * data is appended, and entries are dropped from index 0 while the length exceeds maxLength;
     * with maxLength 6 and [a,b,c,d,e,f] stored, saving g gives [b,c,d,e,f,g] and saving c gives
     * [a,b,d,e,f,c]. Any exception returns false instead of propagating.
     */
    public boolean saveData(String url, String data, int maxLength) {
        try {
            String oldData = preferences_.getString(url, "");
            JSONObject object;
            JSONArray array;
            if (TextUtil.isEmptyTrim(oldData)) {
                object = new JSONObject();
                array = new JSONArray();
                array.put(data);
            } else {
                object = new JSONObject(oldData);
                array = object.getJSONArray(url);
                for (int i = 0; i < array.length(); i++) {
                    if (array.get(i).equals(data)) {
                        array.remove(i);
                    }
                }
                array.put(array.length(), data);
                while (array.length() > maxLength) {
                    array.remove(0);
                }
            }
            // The array goes back under the url field, because getData reads it from there.
            object.put(url, array);
            preferences_.encode(url, object.toString());
            return true;
        } catch (Exception error) {
            return false;
        }
    }

    /**
     * Removes the whole entry for key; returns false only if the remove call throws.
     */
    public boolean clearData(String key) {
        try {
            preferences_.remove(key);
            return true;
        } catch (Exception error) {
            return false;
        }
    }

    /**
     * Reads the format written by saveData and walks the array backward, so the most recent value
     * is at index 0. A missing key, a blank value or JSON without the url array all give a new
     * empty list.
     */
    public List<String> getData(String url) {
        if (!preferences_.contains(url)) {
            return new ArrayList<>();
        }
        String data = preferences_.getString(url, "");
        if (TextUtil.isEmptyTrim(data)) {
            return new ArrayList<>();
        }
        try {
            JSONObject object = new JSONObject(data);
            JSONArray array = object.getJSONArray(url);
            List<String> dataList = new ArrayList<>();
            for (int i = array.length() - 1; i >= 0; i--) {
                dataList.add(array.getString(i));
            }
            return dataList;
        } catch (JSONException error) {
            return new ArrayList<>();
        }
    }

    public String getLatelyHotelId() {
        return preferences_.decodeString(KEY_LATELY_HOTEL_ID, "");
    }

    /**
     * Sets the save time on the caller's object before encoding it as a Parcelable; internal and
     * international conditions use separate keys, so saving one never replaces the other.
     */
    public void saveInternationalHotelSearchCondition(HotelSearchCondition hotelSearchCondition) {
        hotelSearchCondition.setTimeWhenSaved(System.currentTimeMillis());
        preferences_.encode(KEY_INTERNATIONAL_HOTEL_SEARCH_CONIDTION, hotelSearchCondition);
    }

    public HotelSearchCondition getInternationalHotelSearchCondition() {
        // MMKV's decodeParcelable returns null when the key was never written, so callers must
        // handle null.
        return preferences_.decodeParcelable(KEY_INTERNATIONAL_HOTEL_SEARCH_CONIDTION,
            HotelSearchCondition.class);
    }

    public void saveInternalHotelSearchConidtion(HotelSearchCondition hotelSearchCondition) {
        hotelSearchCondition.setTimeWhenSaved(System.currentTimeMillis());
        preferences_.encode(KEY_INTERNAL_HOTEL_SEARCH_CONIDTION, hotelSearchCondition);
    }

    public HotelSearchCondition getInternalHotelSearchCondition() {
        return preferences_.decodeParcelable(KEY_INTERNAL_HOTEL_SEARCH_CONIDTION,
            HotelSearchCondition.class);
    }

    @Deprecated
    public void saveLatelyHotelSearch(HotelSearchRecommend hotel) {
        // Read with flag false, so the list is in stored order and index 0 is the oldest entry.
        List<HotelSearchRecommend> recommendList = getSearchHotelListData(KEY_LATELY_HOTEL_SEARCH,
            false);
        if (CollectionUtil.isNotEmpty(recommendList)) {
            for (int i = 0; i < recommendList.size(); i++) {
                if (hotel.getCity_id().equalsIgnoreCase(recommendList.get(i).getCity_id()) &&
                    hotel.getHotel_id().equalsIgnoreCase(recommendList.get(i).getHotel_id())) { // 根据city_id和hotel_id作为唯一标识
                    // 相同
                    recommendList.remove(i);
                }
            }
            // At three entries the oldest is dropped before the new one is appended, keeping this
            // history at three.
            if (recommendList.size() == 3) {
                recommendList.remove(0);
            }
        } else {
            recommendList = new ArrayList<>();
        }
        recommendList.add(hotel);
        // Written through SharedPreferences.Editor.apply instead of encode; both reach the same
        // MMKV store, and getSearchHotelListData reads it back with getString.
        preferences_.edit().putString(KEY_LATELY_HOTEL_SEARCH, GsonUtils.toJson(recommendList))
            .apply();
    }

    /**
     * Null or unnamed entries are ignored. getSearchDealListData returns newest first, so this
     * method reverses it back to stored order (oldest first), then trims index 0 and appends to
     * the end before saving.
     */
    public void saveLatelyDealSearch(SearchDealHistory dealHistory) {
        if (dealHistory == null || TextUtil.isEmpty(dealHistory.getName())) {
            return;
        }
        List<SearchDealHistory> recommendList = getSearchDealListData();
        Collections.reverse(recommendList);
        if (CollectionUtil.isNotEmpty(recommendList)) {
            for (int i = 0; i < recommendList.size(); i++) {
                if (dealHistory.getName()
                    .equalsIgnoreCase(recommendList.get(i).getName())) { // 根据name作为唯一标识
                    // 相同
                    recommendList.remove(i);
                }
            }
            // Cap of six: if six names remain after de-duplication, the oldest goes, so six stored
            // names plus a new one leave the five newest old names followed by the new one.
            if (recommendList.size() == 6) {
                recommendList.remove(0);
            }
        } else {
            recommendList = new ArrayList<>();
        }
        recommendList.add(dealHistory);
        // The list is saved oldest first; getSearchDealListData reverses it on every read.
        preferences_.encode(KEY_LATELY_DEAL_SEARCH, GsonUtils.toJson(recommendList));
    }

    /**
     * Parses the stored JSON array with GsonUtils and returns a reversed copy, newest first; an
     * empty string or empty parse result gives a new empty list.
     */
    public List<SearchDealHistory> getSearchDealListData() {
        String dealListData = preferences_.getString(KEY_LATELY_DEAL_SEARCH, "");
        List<SearchDealHistory> recommendList;
        if (TextUtil.isNotEmpty(dealListData)) {
            recommendList = GsonUtils.getListFromJSON(dealListData, SearchDealHistory.class);
        } else {
            recommendList = null;
        }
        if (CollectionUtil.isEmpty(recommendList)) {
            return new ArrayList<>();
        }
        try {
            List<SearchDealHistory> recommendListRight = new ArrayList<>();
            for (int i = recommendList.size() - 1; i >= 0; i--) {
                recommendListRight.add(recommendList.get(i));
            }
            return recommendListRight;
        } catch (Exception error) {
            return new ArrayList<>();
        }
    }

    /**
     * 删除收索到的玩乐历史数据
     */
    public void deleteLatelyDealSearch(String key) {
        // Removes whatever key the caller passes, so the whole list under that key is deleted, not
        // one entry.
        preferences_.edit().remove(key).apply();
    }

    /**
     * @param key  首页搜索助手数据只有两个key，
     *             KEY_LATELY_HOTEL_SEARCH，
     *             KEY_LATELY_DEAL_SEARCH
     * @param flag true表示倒序获取，false表示正序获取
     */
    public List<HotelSearchRecommend> getSearchHotelListData(String key, boolean flag) {
        String hotelListData = preferences_.getString(key, "");
        List<HotelSearchRecommend> recommendList;
        if (TextUtil.isNotEmpty(hotelListData)) {
            recommendList = GsonUtils.getListFromJSON(hotelListData, HotelSearchRecommend.class);
        } else {
            recommendList = null;
        }
        if (CollectionUtil.isEmpty(recommendList)) {
            return new ArrayList<>();
        }
        // With flag false the parsed list is returned as stored, oldest first; true builds a
        // reversed copy, newest first.
        if (!flag) {
            return recommendList;
        }
        try {
            List<HotelSearchRecommend> recommendListRight = new ArrayList<>();
            for (int i = recommendList.size() - 1; i >= 0; i--) {
                recommendListRight.add(recommendList.get(i));
            }
            return recommendListRight;
        } catch (Exception error) {
            return new ArrayList<>();
        }
    }

    /**
     * 删除收索到的历史数据
     */
    public void deleteLatelyHotelSearch(String key) {
        preferences_.edit().remove(key).apply();
    }

    /**
     * 搜索框的搜索词历史
     */
    public void saveHotelNameSearchHistroy(String keyword) {
        // Stored in saveData's JSON-object format with a cap of six; getHotelNameSearchHistroy
        // returns the keywords newest first.
        saveData(KEY_LATELY_HOTEL_NAME_KEYWORD, keyword, 6);
    }

    public List<String> getHotelNameSearchHistroy() {
        return getData(KEY_LATELY_HOTEL_NAME_KEYWORD);
    }

    public boolean clearHotelNameSearchHistroy() {
        return clearData(KEY_LATELY_HOTEL_NAME_KEYWORD);
    }

    /**
     * 获取搜索页面的点击记录
     */
    public List<SearchHotelItem> getSearchHotelClickData(boolean flag) {
        String hotelClickData = preferences_.getString(KEY_LATELY_HOTEL_BEAN_LIST, "");
        List<SearchHotelItem> recommendList;
        if (TextUtil.isNotEmpty(hotelClickData)) {
            // This key is parsed with fastjson instead of Gson, so saveLatelyHotelItem must keep
            // writing it with JSON.toJSONString for this read to work.
            recommendList = JSON.parseArray(hotelClickData, SearchHotelItem.class);
        } else {
            recommendList = null;
        }
        if (CollectionUtil.isEmpty(recommendList)) {
            return new ArrayList<>();
        }
        if (!flag) {
            return recommendList;
        }
        try {
            List<SearchHotelItem> recommendListRight = new ArrayList<>();
            for (int i = recommendList.size() - 1; i >= 0; i--) {
                recommendListRight.add(recommendList.get(i));
            }
            return recommendListRight;
        } catch (Exception error) {
            return new ArrayList<>();
        }
    }

    public void saveLatelyHotelItem(SearchHotelItem item) {
        // Read with flag false so index 0 is the oldest item; entries match on getSaveKey ignoring
        // case.
        List<SearchHotelItem> recommendList = getSearchHotelClickData(false);
        if (CollectionUtil.isNotEmpty(recommendList)) {
            for (int i = 0; i < recommendList.size(); i++) {
                if (item.getSaveKey()
                    .equalsIgnoreCase(recommendList.get(i).getSaveKey())) { // 靠saveKey作为唯一标识
                    // 相同
                    recommendList.remove(i);
                }
            }
            // Cap of five, using the same drop-index-0-then-append rule as the other history
            // lists.
            if (recommendList.size() == 5) {
                recommendList.remove(0);
            }
        } else {
            recommendList = new ArrayList<>();
        }
        recommendList.add(item);
        preferences_.edit()
            .putString(KEY_LATELY_HOTEL_BEAN_LIST, JSON.toJSONString(recommendList))
            .apply();
    }

    public void cacheLocateCity(MarketSearchCity city) {
        // Stamps the cache time on the city before encoding; getCachedLocateCity later checks that
        // stamp through isCachEnable.
        city.set_cachedTimeInMillis(System.currentTimeMillis());
        preferences_.encode(KEY_LOCATE_CITY_CACHE, city);
    }

    public MarketSearchCity getCachedLocateCity() {
        MarketSearchCity marketSearchCity = preferences_.decodeParcelable(KEY_LOCATE_CITY_CACHE,
            MarketSearchCity.class);
        // Returns null both when nothing is cached and when the stored city fails isCachEnable;
        // the stale entry stays in storage.
        if (marketSearchCity != null && marketSearchCity.isCachEnable()) {
            return marketSearchCity;
        }
        return null;
    }



    public void cacheTicketRecommendInfo(SearchTicketRecommend searchTicketRecommend) {
        preferences_.encode(KEY_CITY_FOR_SEARCH_TICKET, searchTicketRecommend);
    }

    public SearchTicketRecommend getTicketRecommendInfo() {
        return preferences_.decodeParcelable(KEY_CITY_FOR_SEARCH_TICKET,
            SearchTicketRecommend.class);
    }

    public void saveDefaultCity(final HotelOrderSwitch.DefaultDest defaultDest) {
        preferences_.encode(KEY_DEST_DEFAULT_CITY, defaultDest);
    }

    public HotelOrderSwitch.DefaultDest getDefaultCity() {
        return preferences_.decodeParcelable(KEY_DEST_DEFAULT_CITY,
            HotelOrderSwitch.DefaultDest.class);
    }

    public void saveLastMainHotelActivityVersion(final String version) {
        preferences_.encode(KEY_MAIN_HOTEL_ACTIVITY, version);
    }

    public String getLastMainHotelActivityVersion() {
        // Uses decodeString with no default, so it returns null, not "", when no version has been
        // saved.
        return preferences_.decodeString(KEY_MAIN_HOTEL_ACTIVITY);
    }

    // 存储是否可以启用飞猪，默认为关闭
    public void saveFliggyEnableConfig(boolean enable) {
        preferences_.encode(KEY_FLIGGY_ENABLE_CONFIG, enable);
    }

    public boolean getFliggyEnableConfig() {
        // decodeBool with no default gives false when the key is missing, so the result stays
        // false until saveFliggyEnableConfig(true) runs.
        return preferences_.decodeBool(KEY_FLIGGY_ENABLE_CONFIG);
    }

    // 存储飞猪config
    public void saveFliggyConfig(FliggyConfig config) {
        preferences_.encode(KEY_FLIGGY_CONFIG, config);
    }

    public FliggyConfig getFliggyConfig() {
        return preferences_.decodeParcelable(KEY_FLIGGY_CONFIG, FliggyConfig.class);
    }

    // 存储会员级别
    public void saveUserQFLevel(String level) {
        preferences_.encode(KEY_QYER_FLIGGY_LEVEL, level);
    }

    public String getUserQFLevel() {
        // Returns "" when unset; removeUserQFLevel deletes the key, after which this returns ""
        // again.
        return preferences_.decodeString(KEY_QYER_FLIGGY_LEVEL, "");
    }

    public boolean removeUserQFLevel() {
        return clearData(KEY_QYER_FLIGGY_LEVEL);
    }

    /**
     * 二楼
     */
    public void saveHomeSecondFloorData(HomePost.AdSfBean adSfBean) {
        // Sets the save time on the caller's bean before encoding; after clearHomeSecondFloorData,
        // getHomeSecondFloorData returns null.
        adSfBean.setTimeWhenSaved(System.currentTimeMillis());
        preferences_.encode(KEY_QYER_HOME_SECOND_FLOOR, adSfBean);
    }

    public void clearHomeSecondFloorData() {
        preferences_.remove(KEY_QYER_HOME_SECOND_FLOOR);
    }

    public HomePost.AdSfBean getHomeSecondFloorData() {
        return preferences_.decodeParcelable(KEY_QYER_HOME_SECOND_FLOOR, HomePost.AdSfBean.class);
    }

    public void saveBiuTogetherPlaceFilter(String cityEntities) {
        preferences_.encode(KEY_BIU_TOGETHRE_PLACE_FILTER, cityEntities);
    }

    public String geBiuTogetherPlaceFilter() {
        return preferences_.decodeString(KEY_BIU_TOGETHRE_PLACE_FILTER, "");
    }

    public void saveProvince(Set<String> strings) {
        preferences_.encode(KEY_PROVINCE, strings);
    }

    public Set<String> getProvinces() {
        // decodeStringSet returns null when saveProvince has never run.
        return preferences_.decodeStringSet(KEY_PROVINCE);
    }

    public boolean getKeyCacheCanPush() {
        // Defaults to true, so pushing counts as allowed until setKeyCacheCanPush(false) is
        // stored.
        return preferences_.decodeBool(KEY_CACHE_CAN_PUSH, true);
    }

    public void setKeyCacheCanPush(boolean canPush) {
        preferences_.encode(KEY_CACHE_CAN_PUSH, canPush);
    }
}
