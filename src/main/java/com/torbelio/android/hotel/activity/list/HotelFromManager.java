/*
 * Keeps one string that records where the user entered the hotel flow. It is stored under the key
 * "hotel_from" in the default MMKV instance, so it persists across screens. The static fields are
 * the source labels callers pass to saveFromSource. getFromSource returns an empty string when
 * nothing is stored or MMKV throws, and clearFromSource removes the key.
 */
package com.torbelio.android.hotel.activity.list;

import com.tencent.mmkv.MMKV;

public class HotelFromManager {

    public static String from_QyerSearchActivity_hotelSelection = "SearchHoteltab";
    public static String from_QyerSearchActivity_AskCityhotel = "AskCityhotel";
    public static String from_CityDetailActivity_hotelMore = "PlaceOldcity";
    public static String from_HotelSelectionActivity_Bottom = "HotelToplist";
    public static String from_HotelOrderFragment = "HotelOrder";
    public static String from_MainActivity_FEED = "BiuFeed";
    public static String from_UgcDetailListActivity_Search = "BiuDetail";
    public static String from_MainActivity_DEALTAB_SEARCH = "ShopSearchbox";
    public static String from_HotelListFilterAcitivity_SearchList = "HotelSearchlist";


    public static void saveFromSource(String s) {
        try {
            // A failure is printed and ignored, so the previously stored source can remain.
            MMKV.defaultMMKV().putString("hotel_from", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFromSource() {
        try {
            return MMKV.defaultMMKV().getString("hotel_from", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void clearFromSource() {
        try {
            MMKV.defaultMMKV().remove("hotel_from");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
