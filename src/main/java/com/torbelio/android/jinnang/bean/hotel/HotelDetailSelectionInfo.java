/*
 * Wraps a SelectionInfo record, a set of identifier and name strings for a selection, into a hotel
 * list item with type tag 1. Only the nested SelectionInfo is Parcelable; the wrapper itself is
 * not, so passing it through a Parcel means parceling getInfo(). The nested class writes its five
 * strings in writeToParcel and reads them back in the same order in its Parcel constructor, which
 * CREATOR calls.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelDetailSelectionInfo implements IMainHotelItem {
    /**
     * Null until setInfo is called.
     */
    private SelectionInfo      info;

    public SelectionInfo getInfo() {
        return info;
    }

    public void setInfo(SelectionInfo info) {
        this.info = info;
    }

    public static class SelectionInfo implements Parcelable {
        /**
         * Fields start as empty strings, but a null written to the Parcel is read back as null.
         */
        private String selection_id = "";
        private String title        = "";
        private String hotel_sort   = "";
        private String city_id      = "";
        private String city_cnname  = "";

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

        public SelectionInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order is selection_id, title, hotel_sort, city_id, city_cnname; the constructor
            // must match it, since the Parcel stores values only by position.
            parcel.writeString(this.selection_id);
            parcel.writeString(this.title);
            parcel.writeString(this.hotel_sort);
            parcel.writeString(this.city_id);
            parcel.writeString(this.city_cnname);
        }

        protected SelectionInfo(Parcel in) {
            this.selection_id = in.readString();
            this.title = in.readString();
            this.hotel_sort = in.readString();
            this.city_id = in.readString();
            this.city_cnname = in.readString();
        }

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

    @Override
    public int getItemIType() {
        return 1;
    }
}
