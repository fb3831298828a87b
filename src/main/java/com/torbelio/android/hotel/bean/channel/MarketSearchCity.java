/*
 * Describes a city picked in hotel search and can move between Android components as a Parcelable.
 * It stores ids, Chinese and English names, a cover, a mainland flag and the time it was cached.
 * isCachEnable compares that stored time with the clock to decide whether the record is still
 * fresh. Marking the city as mainland also forces its country id to "11", so the order in which
 * setters run changes the result.
 */
package com.torbelio.android.hotel.bean.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;

public class MarketSearchCity implements Parcelable {
    /**
     * 缓存时间
     */
    private static final long CACHE_TIME_IN_MILLIS = 10 * 60 * 1000L; //10分钟

    private String id;
    private String cnname;
    private String enname;
    private String cover;
    private boolean china_mainland;//国内
    private String country_id;
    private String hotel_city_id;
    /**
     * Zero means no cache time was ever set, and isCachEnable then always reports stale.
     */
    private long _cachedTimeInMillis;

    public String getId() {
        return id;
    }

    public String getHotelCityId() {
        return hotel_city_id;
    }

    public void setHotel_city_id(String hotel_city_id) {
        this.hotel_city_id = hotel_city_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Falls back to the English name when the Chinese name is empty, so a city with only enname
     * still shows a name.
     */
    public String getName() {
        return TextUtil.isEmpty(cnname) ? enname : cnname;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isInternal() {
        return china_mainland;
    }

    /**
     * Passing true replaces any country_id with "11"; passing false leaves country_id as it was.
     */
    public void setChina_mainland(boolean china_mainland) {
        this.china_mainland = china_mainland;
        if (china_mainland) {
            setCountry_id("11");
        }
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public long get_cachedTimeInMillis() {
        return _cachedTimeInMillis;
    }

    public void set_cachedTimeInMillis(long _cachedTimeInMillis) {
        this._cachedTimeInMillis = _cachedTimeInMillis;
    }

    /**
     * 是否还在缓存期
     *
     * @return <b>true</b> 缓存期内<br/>
     * <b>false</b> 过期
     */
    public boolean isCachEnable() {
        // An unset time of 0 would otherwise count as an age of decades, so it is rejected up
        // front.
        if (_cachedTimeInMillis == 0L) {
            return false;
        }
        // Age of the cache entry: cached at time T and checked at T+300,000 gives 300,000, which
        // lies inside (0, 600,000) and returns true. An age of 0, a negative age (the clock set
        // earlier than T), or an age of 600,000 or more returns false.
        long question_behind = System.currentTimeMillis() - _cachedTimeInMillis;
        return question_behind > 0 && question_behind < CACHE_TIME_IN_MILLIS;
    }

    public MarketSearchCity() {
    }

    /**
     * Country id is set before the mainland flag, so for a mainland recommendation the id it
     * carries is then replaced with "11".
     */
    public MarketSearchCity(HotelSearchRecommend recommend) {
        setId(recommend.getCity_id());
        setCountry_id(recommend.getCountry_id());
        setCnname(recommend.getName());
        setChina_mainland(recommend.isInternal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly; the flag goes as one byte after
     * the six strings, then the long.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.cnname);
        dest.writeString(this.enname);
        dest.writeString(this.cover);
        dest.writeString(this.country_id);
        dest.writeString(this.hotel_city_id);
        dest.writeByte(this.china_mainland ? (byte) 1 : (byte) 0);
        dest.writeLong(this._cachedTimeInMillis);
    }

    /**
     * Assigns fields directly instead of calling setChina_mainland, so the parceled country_id is
     * kept even when the flag is true.
     */
    protected MarketSearchCity(Parcel in) {
        this.id = in.readString();
        this.cnname = in.readString();
        this.enname = in.readString();
        this.cover = in.readString();
        this.country_id = in.readString();
        this.hotel_city_id = in.readString();
        this.china_mainland = in.readByte() != 0;
        this._cachedTimeInMillis = in.readLong();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays.
     */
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
}
