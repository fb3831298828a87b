/*
 * Holds recommended destinations for a ticket search: a city record, a list of DestItem and a list
 * of SearchSpecialExtra keywords. It can be passed between Android components as a Parcelable.
 * writeToParcel writes the object, and the Parcel constructor, called by CREATOR, reads it back.
 * Both sides must handle the same fields in the same order, because a Parcel is read by position.
 * Only keywordList and cityInfo are written, so list is null in a copy rebuilt from a parcel.
 */
package com.torbelio.android.jinnang.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchTicketRecommend implements Parcelable {

    private CityBean cityInfo;

    /**
     * City record with an id, a name, and latitude and longitude kept as strings. It is a static
     * nested class, so it can be created without an outer instance.
     */
    public static class CityBean implements Parcelable {
        String id;
        String cityname;
        String lat;
        String lng;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here (id, cityname, lat, lng) must match the reads in the Parcel
            // constructor exactly, since values come back by position and not by name.
            dest.writeString(this.id);
            dest.writeString(this.cityname);
            dest.writeString(this.lat);
            dest.writeString(this.lng);
        }

        public CityBean() {}

        protected CityBean(Parcel in) {
            this.id = in.readString();
            this.cityname = in.readString();
            this.lat = in.readString();
            this.lng = in.readString();
        }

        /**
         * Android reads this public static CREATOR field to rebuild CityBean objects, for example
         * when readParcelable restores cityInfo in the outer class.
         */
        public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
            @Override
            public CityBean createFromParcel(Parcel source) {
                return new CityBean(source);
            }

            @Override
            public CityBean[] newArray(int size) {
                return new CityBean[size];
            }
        };
    }


    private List<DestItem> list;

    public List<SearchSpecialExtra> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<SearchSpecialExtra> keywordList) {
        this.keywordList = keywordList;
    }

    private List<SearchSpecialExtra> keywordList;

    public CityBean getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CityBean cityInfo) {
        this.cityInfo = cityInfo;
    }

    public List<DestItem> getList() {
        return list;
    }

    public void setList(List<DestItem> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SearchTicketRecommend() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // keywordList goes first as a typed list, then cityInfo with its class name. A null list
        // or a null city is written as a null marker and read back as null.
        dest.writeTypedList(keywordList);
        dest.writeParcelable(this.cityInfo, flags);
    }

    protected SearchTicketRecommend(Parcel in) {
        this.keywordList = in.createTypedArrayList(SearchSpecialExtra.CREATOR);
        // CityBean's class loader is passed so the Parcel can resolve the class name that
        // writeParcelable stored before the city fields.
        this.cityInfo = in.readParcelable(CityBean.class.getClassLoader());
    }

    public static final Creator<SearchTicketRecommend> CREATOR = new Creator<SearchTicketRecommend>() {
        @Override
        public SearchTicketRecommend createFromParcel(Parcel source) {
            return new SearchTicketRecommend(source);
        }

        @Override
        public SearchTicketRecommend[] newArray(int size) {
            return new SearchTicketRecommend[size];
        }
    };
}
