/*
 * Holds the hotels attached to an article, grouped by day, and carries them between Android
 * components as Parcelables; Gson fills the outer list from the JSON key "list". The outer model
 * writes the hotel count and then its list of HotelByDay. Each HotelByDay writes its location,
 * day, day id, its hotels and its same-place ids. Each Parcel constructor must read fields in
 * exactly the order the matching writeToParcel wrote them, because a Parcel stores no field names.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.torbelio.android.hotel.bean.HotelSubItem;

import java.util.ArrayList;
import java.util.List;

public class HotelOfAriticleModel implements Parcelable {

    /**
     * 酒店数量
     */
    private int hotel_count;

    public int getHotel_count() {
        return hotel_count;
    }

    public void setHotel_count(int hotel_count) {
        this.hotel_count = hotel_count;
    }

    public List<HotelByDay> getList() {
        return list;
    }

    public void setList(List<HotelByDay> list) {
        this.list = list;
    }

    /**
     * 按天分组的酒店列表
     */
    @SerializedName("list")
    private List<HotelByDay> list;

    public HotelOfAriticleModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with the Parcel constructor: the int first, then the list;
        // changing one side without the other misreads every later value.
        dest.writeInt(this.hotel_count);
        // writeList stores each HotelByDay as a generic value tagged with its class, so the
        // reading side has to supply a class loader that can find HotelByDay.
        dest.writeList(this.list);
    }

    protected HotelOfAriticleModel(Parcel in) {
        this.hotel_count = in.readInt();
        // The list is created before readList fills it, so a restored model never holds a null
        // list.
        this.list = new ArrayList<HotelByDay>();
        in.readList(this.list, HotelByDay.class.getClassLoader());
    }

    /**
     * The Parcel framework looks up this static CREATOR to rebuild the model, for example when it
     * is read back out of an Intent or Bundle.
     */
    public static final Creator<HotelOfAriticleModel> CREATOR = new Creator<HotelOfAriticleModel>() {
        @Override
        public HotelOfAriticleModel createFromParcel(Parcel source) {
            return new HotelOfAriticleModel(source);
        }

        @Override
        public HotelOfAriticleModel[] newArray(int size) {
            return new HotelOfAriticleModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * 每日的酒店
     */
    public static class HotelByDay implements Parcelable {
        /**
         * 位置
         */
        private String location_str;

        /**
         * 哪天
         */
        private String day;

        public String getLocation_str() {
            return location_str;
        }

        public void setLocation_str(String location_str) {
            this.location_str = location_str;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDay_id() {
            return day_id;
        }

        public void setDay_id(String day_id) {
            this.day_id = day_id;
        }

        public List<HotelSubItem> getHotel_list() {
            return hotel_list;
        }

        public void setHotel_list(List<HotelSubItem> hotel_list) {
            this.hotel_list = hotel_list;
        }

        public List<String> getSame() {
            return same;
        }

        public void setSame(List<String> same) {
            this.same = same;
        }

        /**
         * 哪天
         */
        private String day_id;

        /**
         * 当天的酒店列表
         */
        private List<HotelSubItem> hotel_list;

        /**
         * 相同地点主键集合
         */
        private List<String> same;

        public HotelByDay() {
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three strings, then the typed hotel list, then the id strings; the
            // HotelByDay(Parcel) constructor below reads them back in this same order.
            dest.writeString(this.location_str);
            dest.writeString(this.day);
            dest.writeString(this.day_id);
            dest.writeTypedList(this.hotel_list);
            dest.writeStringList(this.same);
        }

        protected HotelByDay(Parcel in) {
            this.location_str = in.readString();
            this.day = in.readString();
            this.day_id = in.readString();
            // HotelSubItem.CREATOR rebuilds each hotel, matching writeTypedList on the write side,
            // so no class loader is needed here.
            this.hotel_list = in.createTypedArrayList(HotelSubItem.CREATOR);
            this.same = in.createStringArrayList();
        }

        public static final Creator<HotelByDay> CREATOR = new Creator<HotelByDay>() {
            @Override
            public HotelByDay createFromParcel(Parcel source) {
                return new HotelByDay(source);
            }

            @Override
            public HotelByDay[] newArray(int size) {
                return new HotelByDay[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
