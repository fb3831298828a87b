/*
 * Holds a guide card for the hotel detail list, pairing a hotel's basic info with an optional
 * selection entry; the list recognises it through getItemIType, which always reports
 * ITEM_TYPE_GUIDE.
 */
package com.torbelio.android.hotel.bean;

/**
 * @des 酒店攻略数据，卡片
 */

public class HotelGuideData implements IMainHotelItem {

    private HotelDetailBasicInfo                      basicInfo;
    private HotelDetailSelectionInfo.SelectionInfo selectionInfo;

    public HotelGuideData() {
    }

    public HotelGuideData(HotelDetailBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    /**
     * Either field may be left null by the shorter constructors, and the no-argument one leaves
     * both null, so callers of the getters must allow for that.
     */
    public HotelGuideData(HotelDetailBasicInfo basicInfo, HotelDetailSelectionInfo.SelectionInfo selectionInfo) {
        this.basicInfo = basicInfo;
        this.selectionInfo = selectionInfo;
    }

    public HotelDetailBasicInfo getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(HotelDetailBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public HotelDetailSelectionInfo.SelectionInfo getSelectionInfo() {
        return selectionInfo;
    }

    public void setSelectionInfo(HotelDetailSelectionInfo.SelectionInfo selectionInfo) {
        this.selectionInfo = selectionInfo;
    }

    @Override
    public int getItemIType() {
        return ITEM_TYPE_GUIDE;
    }
}
