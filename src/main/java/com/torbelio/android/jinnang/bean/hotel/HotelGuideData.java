/*
 * List item with type tag 8 that pairs a hotel's basic info with optional selection info.
 */
package com.torbelio.android.jinnang.bean.hotel;

/**
 * 攻略等数据
 **/
public class HotelGuideData implements IMainHotelItem {

    /**
     * Either field may stay null: the one-argument constructor sets only basicInfo, and the
     * no-argument constructor sets neither until the setters are called.
     */
    private HotelDetailBasicInfo         basicInfo;
    private HotelDetailSelectionInfo.SelectionInfo      selectionInfo;

    public HotelGuideData() {
    }

    public HotelGuideData(HotelDetailBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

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
        return 8;
    }
}
