/*
 * Keeps one mutable set of hotel search filters that can be parceled and passed to registered
 * observers. A location is set in one of two modes: setSelectedPoi switches to a 3000 radius
 * around a POI and clears the map box, while setArea sets the box and clears the radius. Whichever
 * is called last decides the mode. getAllConditionsToMap and getMapConditionsToMap turn the fields
 * into request parameters, skipping empty values and adding fixed flags. No setter notifies
 * anyone; callers must call notifyConditionsChanged after changing fields.
 */
package com.torbelio.android.jinnang.activity.hotel.model;

import android.database.Observable;
import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelFilterConditions extends Observable<HotelFilterConditions.HotelFilterObserver> implements Parcelable {

    /**
     * String filters start as "", which the map builders treat as unset and leave out; city_id is
     * the exception and is always sent.
     */
    private String city_id = "";
    private String keyword = "";
    private String star_ids = "";
    private String price_ranges = "";
    private String order = "";
    /**
     * Stored as chekin but sent under the key "checkin" by getAllConditionsToMap.
     */
    private String chekin = "";
    private String checkout = "";
    private boolean has_brand = false;
    private String from_key = "";
    private String mFromPage = "";//从什么地方过来的，地图上过来，还是list，详情过来

    /**
     * Set to "3000" by setSelectedPoi and cleared by setArea; sent as "distance" whenever
     * non-empty.
     */
    private String distance = "";
    /**
     * lat_1 to lng_2 are two coordinate pairs set together by setArea; only getMapConditionsToMap
     * sends them.
     */
    private String lat_1 = "";
    private String lng_1 = "";
    private String lat_2 = "";
    private String lng_2 = "";
    /**
     * Guest counts and children_detail are sent only by getAllConditionsToMap, and clearConditions
     * leaves them unchanged.
     */
    private String adult_count = "";
    private String children_count = "";
    private String children_detail = "";
    private boolean isSearchArea = false;//地图是否带入周边搜索

    private HotelFilters.PoisBean selectedPoi;//获取位置

    /**
     * Not used by either map builder; only parceled and exposed through its accessors. A parcel
     * round trip replaces this list with whatever was written.
     */
    private List<HotelFilters.StarPricesBean> starPricesBeanList = new ArrayList<>();

    public HotelFilterConditions() {
    }

    /**
     * Read order must match writeToParcel exactly.
     */
    protected HotelFilterConditions(Parcel in) {
        city_id = in.readString();
        keyword = in.readString();
        // Uses the POI bean's class loader so the nested parcelable can be rebuilt; a null POI
        // written out comes back as null.
        selectedPoi = in.readParcelable(HotelFilters.PoisBean.class.getClassLoader());
        star_ids = in.readString();
        price_ranges = in.readString();
        order = in.readString();
        chekin = in.readString();
        checkout = in.readString();
        has_brand = in.readByte() != 0;
        from_key = in.readString();
        mFromPage = in.readString();
        distance = in.readString();
        lat_1 = in.readString();
        lng_1 = in.readString();
        lat_2 = in.readString();
        lng_2 = in.readString();
        isSearchArea = in.readByte() != 0;
        // A list written as null comes back null, not empty; the guest fields that follow must
        // stay in the same position as in writeToParcel.
        starPricesBeanList = in.createTypedArrayList(HotelFilters.StarPricesBean.CREATOR);
        adult_count = in.readString();
        children_count = in.readString();
        children_detail = in.readString();
    }


    public String getCity_id() {
        return city_id;
    }

    public List<HotelFilters.StarPricesBean> getStarPricesBeanList() {
        return starPricesBeanList;
    }

    public void setStarPricesBeanList(List<HotelFilters.StarPricesBean> starPricesBeanList) {
        this.starPricesBeanList = starPricesBeanList;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getStar_ids() {
        return star_ids;
    }

    public void setStar_ids(String star_ids) {
        this.star_ids = star_ids;
    }

    public String getFromPage() {
        return mFromPage;
    }

    public void setFromPage(String mFromPage) {
        this.mFromPage = mFromPage;
    }

    public String getPrice_ranges() {
        return price_ranges;
    }

    public void setPrice_ranges(String price_ranges) {
        this.price_ranges = price_ranges;
    }

    public String getOrder() {
        return order;
    }

    public boolean isSearchArea() {
        return isSearchArea;
    }

    public void setSearchArea(boolean searchLevel) {
        this.isSearchArea = searchLevel;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getAdult_count() {
        return adult_count;
    }

    public void setAdult_count(String adult_count) {
        this.adult_count = adult_count;
    }

    public String getChildren_count() {
        return children_count;
    }

    public void setChildren_count(String children_count) {
        this.children_count = children_count;
    }

    public String getChildren_detail() {
        return children_detail;
    }

    public void setChildren_detail(String children_detail) {
        this.children_detail = children_detail;
    }

    public HotelFilters.PoisBean getSelectedPoi() {
        return selectedPoi;
    }

    public void setSelectedPoi(HotelFilters.PoisBean selectedPoi) {
        this.selectedPoi = selectedPoi;
        // Choosing a POI means a radius search: for example, selecting a non-city POI sets
        // distance to "3000", blanks all four box coordinates and turns isSearchArea off.
        if (selectedPoi != null) {
            setDistance("3000");
            setLat_1("");
            setLng_1("");
            setLat_2("");
            setLng_2("");
            setSearchArea(false);
        } else {
            // Clearing the POI only blanks distance; any box coordinates and isSearchArea stay as
            // they were.
            setDistance("");
        }
    }

    public String getChekin() {
        return chekin;
    }

    public void setChekin(String chekin) {
        this.chekin = chekin;
    }

    public String getCheckout() {
        return checkout;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public boolean isHas_brand() {
        return has_brand;
    }

    public void setHas_brand(boolean has_brand) {
        this.has_brand = has_brand;
    }

    public String getFrom_key() {
        return from_key;
    }

    public void setFrom_key(String from_key) {
        this.from_key = from_key;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLat_1() {
        return lat_1;
    }

    public void setLat_1(String lat_1) {
        this.lat_1 = lat_1;
    }

    public String getLng_1() {
        return lng_1;
    }

    public void setLng_1(String lng_1) {
        this.lng_1 = lng_1;
    }

    public String getLat_2() {
        return lat_2;
    }

    public void setLat_2(String lat_2) {
        this.lat_2 = lat_2;
    }

    public String getLng_2() {
        return lng_2;
    }

    public void setLng_2(String lng_2) {
        this.lng_2 = lng_2;
    }

    public void setArea(String lat1, String lng1, String lat2, String lng2) {
        // Does nothing when lat1 is empty; otherwise the other three values are copied as given,
        // even if empty. selectedPoi is left as is, so a POI and a box can both be present.
        if (TextUtil.isNotEmpty(lat1)) {
            setLat_1(lat1);
            setLng_1(lng1);
            setLat_2(lat2);
            setLng_2(lng2);
            setDistance("");
            setSearchArea(true);
        }
    }

    public Map<String, String> getAllConditionsToMap() {
        // Parameters for the list search; the box coordinates and isSearchArea are never included
        // here.
        Map<String, String> map = new HashMap<>();
        map.put("city_id", city_id);
        if (TextUtil.isNotEmpty(keyword)) {//关键字以编码的方式去搜索
            // The keyword is URL-encoded before it goes into the map; the single-argument encode
            // uses the platform default charset.
            map.put("keyword", URLEncoder.encode(keyword));
        }
        //这个地址是就近的点，要么用它周边的，要么不用
        if (selectedPoi != null && selectedPoi != null) {
            // For a city POI, its id replaces the city_id put above (HashMap.put overwrites); any
            // other POI keeps city_id and adds lat and lng.
            if (selectedPoi.isCity()) {
                map.put("city_id", selectedPoi.getId());
            } else {
                map.put("lat", selectedPoi.getLat());
                map.put("lng", selectedPoi.getLng());
            }
        }

        if (TextUtil.isNotEmpty(star_ids)) {
            map.put("star_ids", star_ids);
        }
        if (TextUtil.isNotEmpty(price_ranges)) {
            map.put("price_ranges", price_ranges);
        }
        if (TextUtil.isNotEmpty(chekin)) {
            map.put("checkin", chekin);
        }
        if (TextUtil.isNotEmpty(checkout)) {
            map.put("checkout", checkout);
        }
        if (TextUtil.isNotEmpty(order)) {
            map.put("order", order);
        }
        if (TextUtil.isNotEmpty(mFromPage)) {
            map.put("from", mFromPage);
        }
        if (TextUtil.isNotEmpty(distance)) {
            map.put("distance", distance);
        }
        if (has_brand) {
            // "brand" is sent only as "1" when true; false leaves the key out rather than sending
            // "0".
            map.put("brand", "1");
        }
        if (TextUtil.isNotEmpty(adult_count)) {
            map.put("adult_count", adult_count);
        }
        if (TextUtil.isNotEmpty(children_count)) {
            map.put("children_count", children_count);
        }
        if (TextUtil.isNotEmpty(children_detail)) {
            map.put("children_detail", children_detail);
        }
        // with_collection and with_poi are always "1", whatever the filters.
        map.put("with_collection", "1");
        map.put("with_poi", "1");
        // An empty from_key falls back to the list-search default.
        map.put("from_key", TextUtil.isEmpty(from_key) ? "qyerandroid-hotel-searchlist" : from_key);

        return map;
    }

    /**
     * 用于地图搜索时候的参数
     */
    public Map<String, String> getMapConditionsToMap() {
        // Same rules as getAllConditionsToMap, except that dates and guest counts are left out,
        // box coordinates are added and from_key has its own default.
        Map<String, String> map = new HashMap<>();
        map.put("city_id", city_id);
        if (TextUtil.isNotEmpty(keyword)) {
            map.put("keyword", URLEncoder.encode(keyword));
        }
        //这个地址是就近的点，要么用它周边的，要么不用
        if (selectedPoi != null) {
            if (selectedPoi.isCity()) {
                map.put("city_id", selectedPoi.getId());
            } else {
                map.put("lat", selectedPoi.getLat());
                map.put("lng", selectedPoi.getLng());
            }
        }

        if (TextUtil.isNotEmpty(star_ids)) {
            map.put("star_ids", star_ids);
        }
        if (TextUtil.isNotEmpty(price_ranges)) {
            map.put("price_ranges", price_ranges);
        }

        if (TextUtil.isNotEmpty(order)) {
            map.put("order", order);
        }
        if (TextUtil.isNotEmpty(mFromPage)) {
            map.put("from", mFromPage);
        }
        if (TextUtil.isNotEmpty(distance)) {//带周围3公里
            map.put("distance", distance);
        }

        if (TextUtil.isNotEmpty(lat_1)) {//带地图周边
            // Only lat_1 is checked, so the other three are copied even when they are "".
            map.put("lat_1", lat_1);
            map.put("lng_1", lng_1);
            map.put("lat_2", lat_2);
            map.put("lng_2", lng_2);

        }
        if (has_brand) {
            map.put("brand", "1");
        }

        map.put("with_collection", "1");
        map.put("with_poi", "1");
        map.put("from_key", TextUtil.isEmpty(from_key) ? "qyerandroid-hotel-searchlist-map" : from_key);

        return map;
    }

    public void notifyConditionsChanged() {
        // Inform any registered observers that the data set has changed.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            // Walking from the end means an observer that unregisters itself inside the callback
            // only shifts entries already notified, so none is skipped.
            mObservers.get(i).onFilterConditionsChanged(this);
        }
    }

    /**
     * 清除筛选
     */
    public void clearConditions() {
        // setSelectedPoi(null) also blanks distance. No observer is told of the reset, so call
        // notifyConditionsChanged afterwards. Guest counts, mFromPage, isSearchArea and
        // starPricesBeanList keep their values.
        setCity_id("");
        setKeyword("");
        setStar_ids("");
        setSelectedPoi(null);
        setPrice_ranges("");
        setOrder("");
        setChekin("");
        setCheckout("");
        setHas_brand(false);
        setFrom_key("");
        setDistance("");
        setLat_1("");
        setLng_1("");
        setLat_2("");
        setLng_2("");
    }

    @Override
    public String toString() {
        // POI coordinates appear as poi_lat and poi_lng and are empty when no POI is selected.
        String lat = "";
        String lng = "";
        if (selectedPoi != null) {
            lat = selectedPoi.getLat();
            lng = selectedPoi.getLng();
        }
        return "HotelFilterConditions{" +
                "city_id='" + city_id + '\'' +
                ", keyword='" + keyword + '\'' +
                ", poi_lat='" + lat + '\'' +
                ", poi_lng='" + lng + '\'' +
                ", star_ids='" + star_ids + '\'' +
                ", price_ranges='" + price_ranges + '\'' +
                ", order='" + order + '\'' +
                ", chekin='" + chekin + '\'' +
                ", checkout='" + checkout + '\'' +
                ", from_key='" + from_key + '\'' +
                ", distance='" + distance + '\'' +
                ", lat_1='" + lat_1 + '\'' +
                ", lng_1='" + lng_1 + '\'' +
                ", lat_2='" + lat_2 + '\'' +
                ", lng_2='" + lng_2 + '\'' +
                ", from='" + mFromPage + '\'' +
                ", has_brand='" + has_brand + '\'' +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is written in the same order the Parcel constructor reads it; a field added
        // here needs the matching read at the same spot there.
        dest.writeString(this.city_id);
        dest.writeString(this.keyword);
        dest.writeParcelable(this.selectedPoi, flags);
        dest.writeString(this.star_ids);
        dest.writeString(this.price_ranges);
        dest.writeString(this.order);
        dest.writeString(this.chekin);
        dest.writeString(this.checkout);
        // Booleans are written as a single byte, 1 or 0, and read back as != 0.
        dest.writeByte(this.has_brand ? (byte) 1 : (byte) 0);
        dest.writeString(this.from_key);
        dest.writeString(this.mFromPage);
        dest.writeString(this.distance);
        dest.writeString(this.lat_1);
        dest.writeString(this.lng_1);
        dest.writeString(this.lat_2);
        dest.writeString(this.lng_2);
        dest.writeByte(this.isSearchArea ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.starPricesBeanList);
        dest.writeString(this.adult_count);
        dest.writeString(this.children_count);
        dest.writeString(this.children_detail);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild instances; newArray only allocates
     * the array and leaves its slots null.
     */
    public static final Creator<HotelFilterConditions> CREATOR = new Creator<HotelFilterConditions>() {
        @Override
        public HotelFilterConditions createFromParcel(Parcel in) {
            return new HotelFilterConditions(in);
        }

        @Override
        public HotelFilterConditions[] newArray(int size) {
            return new HotelFilterConditions[size];
        }
    };

    /**
     * A class with a no-op callback rather than an interface, so observers subclass it and
     * override onFilterConditionsChanged.
     */
    public static class HotelFilterObserver {
        public void onFilterConditionsChanged(HotelFilterConditions bean) {
        }
    }
}
