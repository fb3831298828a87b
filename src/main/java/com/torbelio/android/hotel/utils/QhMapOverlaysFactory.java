/*
 * Builds Baidu map marker options and stores each marker's data in an extraInfo Bundle. A marker
 * click can then read back the bean under key "bean", and for single markers also the tag and the
 * index.
 */
package com.torbelio.android.hotel.utils;

import android.os.Bundle;
import android.os.Parcelable;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TitleOptions;
import com.baidu.mapapi.model.LatLng;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.activity.list.HotelFilters;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建LatLng对应的一个marker
 */

public class QhMapOverlaysFactory {


    /**
     * Sets the position, icon and z-order and makes the marker clickable. The tag and index in the
     * Bundle let the click handler identify the marker from its own extra info.
     */
    public static MarkerOptions createMarkerOptions(String tag, int index, LatLng pointLatLng, BitmapDescriptor
            bitmapDescriptor, int zIndex, Parcelable bean) {
        MarkerOptions oOverlay = new MarkerOptions().position(pointLatLng)//设置位置
                .icon(bitmapDescriptor)//设置图标样式
                .clickable(true)//设置是否可点击
                .zIndex(zIndex);//设置marker所在层级
        Bundle b = new Bundle();
        b.putString("tag", tag);
        b.putInt("index", index);
        b.putParcelable("bean", bean);
        oOverlay.extraInfo(b);
        return oOverlay;
    }


    /**
     * Returns one marker per POI. All markers share the same asset icon and the same vertical
     * offset, converted from dp to pixels. When showTxt is true, every marker gets the same title
     * in txtColor at 18dp, anchored at (0.5, 1.4) relative to the marker.
     */
    public static List<OverlayOptions> createMarkerOptions(List<HotelFilters.PoisBean> poisBeanList,
                                                           String mtIconName, int
                                                                   yOffsetDp, String title, boolean showTxt, int txtColor) {

        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        for (HotelFilters.PoisBean poisBean : poisBeanList) {
            MarkerOptions oOverlay = new MarkerOptions();
            oOverlay.yOffset(DensityUtil.dip2px(yOffsetDp));
            oOverlay.icon(BitmapDescriptorFactory.fromAssetWithDpi(mtIconName));//设置图标样式
            oOverlay.clickable(true);//设置是否可点击
            if (showTxt) {
                TitleOptions titleOptions = new TitleOptions().text(title)//设置title内容
                        .titleFontColor(txtColor)//设置title字体颜色
                        .titleFontSize(DensityUtil.dip2px(18.0f))//设置title字体大小
                        .titleAnchor(0.5f, 1.4f);//设置title相对marker位置的锚点;
                oOverlay.titleOptions(titleOptions);//设置title样式（文案+样式）
            }
            Bundle b = new Bundle();
            b.putParcelable("bean", poisBean);
            oOverlay.extraInfo(b);
            overlayOptionsList.add(oOverlay);
        }

        return overlayOptionsList;
    }
}
