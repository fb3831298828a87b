/*
 * Stores one source string in the default MMKV store under the key "hotel_from". Because that key
 * differs from the "from" key in BiuFromManager, the two sources never overwrite each other. The
 * public static fields hold the values that callers pass in. Saving overwrites, clearing removes
 * the key, and each method catches and prints exceptions. A missing key or a failed read gives an
 * empty string.
 */
package com.torbelio.android.jinnang.manager.storage;

import com.tencent.mmkv.MMKV;

/**
 * from string 存储管理类
 */
public class HotelFromManager {

    public static String from_QyerSearchActivity_hotelSelection  = "SearchHoteltab";
    
    //酒店列表页入口
    public static String from_HotelSelectionActivity_Bottom =  "HotelToplist";
    
    public static String from_HotelListFilterActivity_SearchList =  "HotelSearchlist";
    
    public static String from_QyerSearchActivity_AskCityhotel =  "AskCityhotel";
    
    //UGC详情页，更多搜索
    public static String from_UgcDetailListActivity_Search =  "BiuDetail";
    
    // 首页Feed，找住的地方
    public static String from_MainActivity_FEED =  "BiuFeed";
   
    //93首页 search box 找住酒店，点击进入
    public static String from_MainActivity_DEALTAB_SEARCH =  "ShopSearchbox";
    
    //93老城市，更多酒店文案
    public static String from_CityDetailActivity_hotelMore =  "PlaceOldcity";
    
    // 酒店订单列表入口
    public static String from_HotelOrderFragment =  "HotelOrder";

    public static void saveFromSource(String source) {
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.putString("hotel_from", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFromSource() {
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            // An absent key returns the empty default, never null.
            return mmkv.getString("hotel_from", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void clearFromSource() {
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.remove("hotel_from");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
