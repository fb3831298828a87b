/*
 * Holds a saved hotel search and carries it across a Parcel: the inherited stay dates and guest
 * selection, the chosen search target, and the time it was saved. The parent writes and reads its
 * own fields first, then this class appends the target and the timestamp, so both directions must
 * keep that order.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 酒店搜索条件
 */

public class HotelSearchCondition extends HotelDetailParamsHelper implements Parcelable {


    /**
     * 搜索内容
     */
    private HotelSearchRecommend searchContent;

    /**
     * 保存的时间
     */
    private long timeWhenSaved;

    public HotelSearchRecommend getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(HotelSearchRecommend searchContent) {
        this.searchContent = searchContent;
    }

    public long getTimeWhenSaved() {
        return timeWhenSaved;
    }

    public void setTimeWhenSaved(long timeWhenSaved) {
        this.timeWhenSaved = timeWhenSaved;
    }

    /**
     * 更新入店、离店时间和入住人数
     */
    public void setCheckInInfo(HotelDetailParamsHelper param) {
        // Copies only the dates and guest selection from param; searchContent and timeWhenSaved
        // keep their current values.
        setStartDateInMillis(param.getStartDateInMillis());
        setEndDateInMillis(param.getEndDateInMillis());
        setPeopleSelectModel(param.getPeopleSelectModel());
    }

    public HotelSearchCondition() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.searchContent, flags);
        dest.writeLong(this.timeWhenSaved);
    }

    protected HotelSearchCondition(Parcel in) {
        // Reads the parent's fields first because writeToParcel wrote them first; reading out of
        // order would shift every later value.
        super(in);
        this.searchContent = in.readParcelable(HotelSearchRecommend.class.getClassLoader());
        this.timeWhenSaved = in.readLong();
    }

    public static final Creator<HotelSearchCondition> CREATOR = new Creator<HotelSearchCondition>() {
        @Override
        public HotelSearchCondition createFromParcel(Parcel source) {
            return new HotelSearchCondition(source);
        }

        @Override
        public HotelSearchCondition[] newArray(int size) {
            return new HotelSearchCondition[size];
        }
    };
}
