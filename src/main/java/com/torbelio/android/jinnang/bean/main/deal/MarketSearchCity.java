package com.torbelio.android.jinnang.bean.main.deal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city picked in the deal and hotel search: the hotel module's MarketSearchCity with the key
 * under which a flight search sends its id.
 */
public class MarketSearchCity extends com.torbelio.android.hotel.bean.channel.MarketSearchCity {

    private String key;

    public MarketSearchCity() {
    }

    protected MarketSearchCity(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<MarketSearchCity> CREATOR = new Parcelable.Creator<MarketSearchCity>() {
        @Override
        public MarketSearchCity createFromParcel(Parcel source) {
            return new MarketSearchCity(source);
        }

        @Override
        public MarketSearchCity[] newArray(int size) {
            return new MarketSearchCity[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
