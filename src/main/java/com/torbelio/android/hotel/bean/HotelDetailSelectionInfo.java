/*
 * Wraps a hotel selection (id, title, sort position, city and a display flag) as a list item with
 * code 1. The nested SelectionInfo can be parcelled, which lets HotelDetailBasicInfo carry it
 * inside its own parcel. writeToParcel and the Parcel constructor handle the six fields in the
 * same order.
 */
package com.torbelio.android.hotel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelDetailSelectionInfo implements IMainHotelItem {

    public static class SelectionInfo implements Parcelable {
        private String selection_id = "";
        private String title = "";
        private String hotel_sort = "";
        private String city_id = "";
        private String city_cnname = "";
        private boolean display_no;

        public SelectionInfo(){
        }

        public String getSelection_id() {
            return selection_id;
        }

        public void setSelection_id(String selection_id) {
            this.selection_id = selection_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHotel_sort() {
            return hotel_sort;
        }

        public void setHotel_sort(String hotel_sort) {
            this.hotel_sort = hotel_sort;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_cnname() {
            return city_cnname;
        }

        public void setCity_cnname(String city_cnname) {
            this.city_cnname = city_cnname;
        }

        public boolean isDisplay_no() {
            return display_no;
        }

        public void setDisplay_no(boolean display_no) {
            this.display_no = display_no;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.selection_id);
            dest.writeString(this.title);
            dest.writeString(this.hotel_sort);
            dest.writeString(this.city_id);
            dest.writeString(this.city_cnname);
            // The boolean goes in as one byte: true becomes 1 and false becomes 0.
            dest.writeByte(this.display_no ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the five strings and then the flag byte, in writeToParcel's order; reordering only
         * one side would mix up the values.
         */
        protected SelectionInfo(Parcel in) {
            this.selection_id = in.readString();
            this.title = in.readString();
            this.hotel_sort = in.readString();
            this.city_id = in.readString();
            this.city_cnname = in.readString();
            // Any non-zero byte reads back as true, so a written 1 comes back true and a 0 comes
            // back false.
            this.display_no = in.readByte() != 0;
        }

        /**
         * HotelDetailBasicInfo's readParcelable finds this CREATOR when it restores selectionInfo.
         */
        public static final Creator<SelectionInfo> CREATOR = new Creator<SelectionInfo>() {
            @Override
            public SelectionInfo createFromParcel(Parcel source) {
                return new SelectionInfo(source);
            }

            @Override
            public SelectionInfo[] newArray(int size) {
                return new SelectionInfo[size];
            }
        };
    }

    /**
     * Null until setInfo is called; nothing here gives it a default.
     */
    private SelectionInfo info;

    public SelectionInfo getInfo() {
        return info;
    }

    public void setInfo(SelectionInfo info) {
        this.info = info;
    }

    @Override
    public int getItemIType() {
        return 1;
    }
}
