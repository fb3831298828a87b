/*
 * Stores a single source string in the default MMKV store under the key "from", so a value saved
 * by one caller can be read later by another. The public static fields hold the source values that
 * callers pass in. Each save overwrites the previous value, and clearFromSource removes the key.
 * Every method catches and prints any exception, so storage errors never reach the caller: a
 * failed save or clear does nothing, and a failed read returns an empty string.
 */
package com.torbelio.android.jinnang.manager.storage;

import com.tencent.mmkv.MMKV;

/**
 * from string 存储管理类
 */
public class BiuFromManager {

    //首页biu 列表页
    public static String from_MainActivity_bottom_biu_click  = "home_biu";
    //首页长按biu
    public static String from_MainActivity_bottom_biu_longclick  = "home_changan_biu";
    //首页长按悦
    public static String from_MainActivity_bottom_yue_longclick  = "home_changan_yue";
    //首页悦tab 下的悦按钮
    public static String from_MainActivity_yueTab_bottom_yue_click  = "home_yue_yue";
    public static String from_UserBeenActivity_BOTTOM_BIU_CLICK  = "zuji_fabu";
    public static String from_UserBeenActivity_ITEM_BIU_CLICK  = "zuji_dianliang";
    public static String from_UgcDetailListActivity_yue_CLICK  = "detail_yue";
    public static String from_DealOrdersFragment_CLICK  = "shoporder__";

    public static String from_BbsForumActivity_yue_CLICK  = "plate_yue";
    public static String from_cityDetail93_bottom_click  = "tag_93city";
    public static String from_tagdetail_bottom_type0  = "tag_original";
    public static String from_tagdetail_bottom_type1_ptype4  = "tag_93poi";
    public static String from_tagdetail_bottom_type1_ptype3  = "tag_oldcity";
    public static String from_tagdetail_bottom_type1_ptype2  = "tag_oldcountry";
    public static String from_tagdetail_bottom_type2  = "tag_hotel";
    public static String from_cityDetail_old_bottom_click  = "place_93city";
    public static String from_countryDetail_old_bottom_click  = "9.4tag_oldcountry";

    public static void saveFromSource(String yue_source) {
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.putString("from", yue_source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFromSource() {
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            // A missing key yields the empty default instead of null, so callers can compare the
            // result without a null check.
            return mmkv.getString("from", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void clearFromSource() {
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.remove("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
