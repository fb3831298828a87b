/*
 * Holds the city home content and the place advertisement, and implements Parcelable so it can be
 * written to and rebuilt from a Parcel. writeToParcel and the Parcel constructor must keep the
 * same order, city_home as a Serializable first and place_ad as a Parcelable second, or reading
 * misaligns the data.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelio.android.jinnang.bean.dest.MainDestAdvertisementBean;

public class CityHomeFetchBean implements Parcelable {
    private CityHomeBean city_home;


    private MainDestAdvertisementBean place_ad;

    public CityHomeBean getCity_home() {
        return city_home;
    }

    public void setCity_home(CityHomeBean city_home) {
        this.city_home = city_home;
    }

    public MainDestAdvertisementBean getPlace_ad() {
        return place_ad;
    }

    public void setPlace_ad(MainDestAdvertisementBean place_ad) {
        this.place_ad = place_ad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor below exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.city_home);
        // flags is passed on so place_ad writes itself with the same flags as this object.
        dest.writeParcelable(this.place_ad, flags);
    }

    /**
     * Plain constructor for normal use; both fields stay null until set.
     */
    public CityHomeFetchBean() {
    }

    protected CityHomeFetchBean(Parcel in) {
        this.city_home = (CityHomeBean) in.readSerializable();
        // The class loader of MainDestAdvertisementBean lets the Parcel find that class when
        // rebuilding; a null place_ad written earlier reads back as null.
        this.place_ad = in.readParcelable(MainDestAdvertisementBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and to make typed arrays of
     * them.
     */
    public static final Parcelable.Creator<CityHomeFetchBean> CREATOR = new Parcelable.Creator<CityHomeFetchBean>() {
        @Override
        public CityHomeFetchBean createFromParcel(Parcel source) {
            return new CityHomeFetchBean(source);
        }

        @Override
        public CityHomeFetchBean[] newArray(int size) {
            return new CityHomeFetchBean[size];
        }
    };
}
