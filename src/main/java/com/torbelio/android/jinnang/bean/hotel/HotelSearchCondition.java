/*
 * Carries one hotel search's settings: the chosen city or hotel, check-in and check-out
 * timestamps, the guest selection and when it was saved. Callers fill it through setters, and
 * getDayDiff and getSelectDates derive the night count and date pair from the two timestamps. As a
 * Parcelable it can travel between Android components, and writeToParcel must write fields in the
 * same order the Parcel constructor reads them back.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 酒店搜索条件类
 */

public class HotelSearchCondition implements Parcelable {
    private HotelSearchRecommend searchContent;// 搜索内容
    // 开始日期的时间戳
    private long startTimeInMillis;
    // 结束日期的时间戳
    private long endTimeInMillis;

    private PeopleSelectModel peopleSelectModel; //筛选--人数
    /**
     * Only stored and parceled by this class; nothing here reads it to make a decision.
     */
    private long timeWhenSaved;

    public HotelSearchRecommend getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(HotelSearchRecommend searchContent) {
        this.searchContent = searchContent;
    }

    public long getStartTimeInMillis() {
        return startTimeInMillis;
    }

    public void setStartTimeInMillis(long startTimeInMillis) {
        this.startTimeInMillis = startTimeInMillis;
    }

    public long getEndTimeInMillis() {
        return endTimeInMillis;
    }

    public void setEndTimeInMillis(long endTimeInMillis) {
        this.endTimeInMillis = endTimeInMillis;
    }

    /**
     * Treats a zero timestamp as "not chosen" and returns 0 nights in that case.
     */
    public int getDayDiff() {
        if (startTimeInMillis == 0 || endTimeInMillis == 0) {
            return 0;
        } else {
            // 按天向上取整
            return (int) ((endTimeInMillis - startTimeInMillis + 86400000L - 1) / 86400000L);
        }
    }

    public long getTimeWhenSaved() {
        return timeWhenSaved;
    }

    public void setTimeWhenSaved(long timeWhenSaved) {
        this.timeWhenSaved = timeWhenSaved;
    }

    /**
     * Always returns a two-element list, start then end. Unset timestamps of 0 become epoch dates,
     * not nulls.
     */
    public List<Date> getSelectDates() {
        Date startDate = new Date(getStartTimeInMillis());
        Date endDate = new Date(getEndTimeInMillis());

        List<Date> selectDates = new ArrayList<>();
        selectDates.add(startDate);
        selectDates.add(endDate);
        return selectDates;
    }

    public HotelSearchCondition() {

    }

    public PeopleSelectModel getPeopleSelectModel() {
        return peopleSelectModel;
    }

    public void setPeopleSelectModel(PeopleSelectModel peopleSelectModel) {
        this.peopleSelectModel = peopleSelectModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.searchContent, flags);
        dest.writeLong(this.startTimeInMillis);
        dest.writeLong(this.endTimeInMillis);
        dest.writeParcelable(this.peopleSelectModel, flags);
        dest.writeLong(this.timeWhenSaved);
    }

    protected HotelSearchCondition(Parcel in) {
        // Both nested objects are read with their own class loader, so they come back as their
        // concrete types.
        this.searchContent = in.readParcelable(HotelSearchRecommend.class.getClassLoader());
        this.startTimeInMillis = in.readLong();
        this.endTimeInMillis = in.readLong();
        this.peopleSelectModel = in.readParcelable(PeopleSelectModel.class.getClassLoader());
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
