/*
 * Holds one serializable point of interest for the map, with coordinates and category stored as
 * numbers but set from strings, and picks the marker drawable for its category in normal and
 * focused form. Two static tables, filled once when the class loads and shared by all instances,
 * map the six known category ids to drawables. Any other id, including the default 0 before
 * setCategoryId runs, falls back to the unknown-marker drawables.
 */
package com.torbelio.android.jinnang.map;

import android.annotation.SuppressLint;

import com.torbelio.android.jinnang.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Suppresses the lint hint to use SparseArray for the Integer-keyed HashMaps below.
 */
@SuppressLint("UseSparseArrays")
public class PoiMapItem implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable while the field set stays compatible.
     */
    private static final long serialVersionUID = -7852366561078623596L;

    public static final int POI_TYPE_SCENIC = 32;// 景点
    public static final int POI_TYPE_TRAFFIC = 77;// 交通
    public static final int POI_TYPE_FOOD = 78;// 美食
    public static final int POI_TYPE_SHOPPING = 147;// 购物
    public static final int POI_TYPE_ACTION = 148;// 玩乐
    public static final int POI_TYPE_HOTEL = 149;// 酒店

    private static HashMap<Integer, Integer> mPoiIconTypeNormal = new HashMap<Integer, Integer>();

    /**
     * Filled in the static block with the same six keys as the normal table, so each category's
     * normal and focused icons stay paired.
     */
    private static HashMap<Integer, Integer> mPoiIconTypeFocus;
    static {
        mPoiIconTypeNormal.put(POI_TYPE_SCENIC, R.drawable.poi_map_mark_scenic);// 景点
        mPoiIconTypeNormal
                .put(POI_TYPE_TRAFFIC, R.drawable.poi_map_mark_traffic);// 交通
        mPoiIconTypeNormal.put(POI_TYPE_FOOD, R.drawable.poi_map_mark_food);// 美食
        mPoiIconTypeNormal.put(POI_TYPE_SHOPPING,
                R.drawable.poi_map_mark_shopping);// 购物
        mPoiIconTypeNormal
                .put(POI_TYPE_ACTION, R.drawable.poi_map_mark_action);// 娱乐
        mPoiIconTypeNormal.put(POI_TYPE_HOTEL, R.drawable.poi_map_mark_hotel);// 酒店

        mPoiIconTypeFocus = new HashMap<Integer, Integer>();
        mPoiIconTypeFocus.put(POI_TYPE_SCENIC,
                R.drawable.poi_map_mark_scenic_focus);// 景点
        mPoiIconTypeFocus.put(POI_TYPE_TRAFFIC,
                R.drawable.poi_map_mark_traffic_focus);// 交通
        mPoiIconTypeFocus.put(POI_TYPE_FOOD,
                R.drawable.poi_map_mark_food_focus);// 美食
        mPoiIconTypeFocus.put(POI_TYPE_SHOPPING,
                R.drawable.poi_map_mark_shopping_focus);// 购物
        mPoiIconTypeFocus.put(POI_TYPE_ACTION,
                R.drawable.poi_map_mark_action_focus);// 娱乐
        mPoiIconTypeFocus.put(POI_TYPE_HOTEL,
                R.drawable.poi_map_mark_hotel_focus);// 酒店
    }

    /** Data */
    private String mId;
    private String mCnName;
    private String mEnName;
    private double mLat;
    private double mLng;
    private int mCategoryId;
    private String mCategoryName;
    private float mRating;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getCnName() {
        return mCnName;
    }

    public void setCnName(String cnName) {
        mCnName = cnName;
    }

    public String getEnName() {
        return mEnName;
    }

    public void setEnName(String enName) {
        mEnName = enName;
    }

    public double getLat() {
        return mLat;
    }

    /**
     * Double.parseDouble throws NumberFormatException on non-numeric text and NullPointerException
     * on null, leaving the old value unchanged.
     */
    public void setLat(String lat) {
        mLat = Double.parseDouble(lat);
    }

    public double getLng() {
        return mLng;
    }

    public void setLng(String lng) {
        mLng = Double.parseDouble(lng);
    }

    public int getMarkBmpId() {
        // Example: category 78 gives poi_map_mark_food; category 999 is absent, so get returns
        // null and the unknown marker is used.
        Integer ret = mPoiIconTypeNormal.get(mCategoryId);
        return ret == null ? R.drawable.poi_map_mark_unknow : ret;
    }

    public int getMarkBmpFocusId() {
        // Same lookup against the focused table, with the focused unknown marker as fallback.
        Integer ret = mPoiIconTypeFocus.get(mCategoryId);
        return ret == null ? R.drawable.poi_map_mark_unknow_focus : ret;
    }

    public void setCategoryId(String categoryId) {
        // Integer.parseInt turns "78" into 78, but "78.0" or an empty string throws
        // NumberFormatException.
        mCategoryId = Integer.parseInt(categoryId);
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String mCategoryName) {
        this.mCategoryName = mCategoryName;
    }

    public void setRating(float rating) {
        // Stored as given; no range is checked here.
        mRating = rating;
    }

    public float getRating() {
        return mRating;
    }
}
