/*
 * A hotel linked to a post, with names, pictures, grade and prices. Two prices sit side by side,
 * price and radar_price, and changeRadarPriceDate copies the second over the first. Live supplier
 * prices arrive later: setDynamicSuppliers stores the list, turns null into an empty list and sets
 * hasLoadedRealTimePrice, so an answer with no suppliers can be told apart from one never fetched.
 * isValid checks for an id and at least one name.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.hotel.bean.hotel.Supplier;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UgcHotelInfo as the server sends it; fastjson fills the fields by their JSON names.
 */
public class UgcHotelInfo implements Serializable {

    protected String city_id;
    protected String city_name;
    protected String hotel_city_id;
    protected String url;
    protected String pic;
    /**
     * The list fields start as empty ArrayLists, so callers can iterate them before data arrives
     * unless a setter stores null. Only setDynamicSuppliers replaces null with an empty list.
     */
    protected List<String> pic_list = new ArrayList<>();
    protected String radar_price;
    protected String id;
    protected String cn_name;
    protected String photo;
    protected String title;
    protected String price;
    protected String sold;
    protected List<String> zktag = new ArrayList<>();
    protected String en_name;
    protected String grade;
    protected String grade_text;
    protected List<Supplier> dynamicSuppliersWithoutFull = new ArrayList<>();
    protected String dynamicPriceSpread;
    protected boolean hasLoadedRealTimePrice;
    protected boolean _hotel_package;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getHotel_city_id() {
        return hotel_city_id;
    }

    public void setHotel_city_id(String hotel_city_id) {
        this.hotel_city_id = hotel_city_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    /**
     * The radar (deal) price replaces the item's price, so later reads of getPrice show the price
     * that the list shows.
     */
    public void changeRadarPriceDate() {
        // Overwrites price, and the old value is lost; if radar_price is null, price becomes null
        // too. Calling it a second time changes nothing more.
        price = radar_price;
    }

    public String getRadar_price() {
        return radar_price;
    }

    public void setRadar_price(String radar_price) {
        this.radar_price = radar_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public List<String> getZktag() {
        return zktag;
    }

    public void setZktag(List<String> zktag) {
        this.zktag = zktag;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade_text() {
        return grade_text;
    }

    public void setGrade_text(String grade_text) {
        this.grade_text = grade_text;
    }

    public List<Supplier> getDynamicSuppliersWithoutFull() {
        return dynamicSuppliersWithoutFull;
    }

    public void setDynamicSuppliersWithoutFull(List<Supplier> dynamicSuppliersWithoutFull) {
        this.dynamicSuppliersWithoutFull = dynamicSuppliersWithoutFull;
    }

    public String getDynamicPriceSpread() {
        return dynamicPriceSpread;
    }

    public void setDynamicPriceSpread(String dynamicPriceSpread) {
        this.dynamicPriceSpread = dynamicPriceSpread;
    }

    /**
     * This setter can turn the flag back to false, while setDynamicSuppliers always sets it to
     * true.
     */
    public void setHasLoadedRealTimePrice(boolean hasLoadedRealTimePrice) {
        this.hasLoadedRealTimePrice = hasLoadedRealTimePrice;
    }

    public boolean is_hotel_package() {
        return _hotel_package;
    }

    public void set_hotel_package(boolean _hotel_package) {
        this._hotel_package = _hotel_package;
    }


    /**
     * The full supplier list from the live price load, kept separate from
     * dynamicSuppliersWithoutFull.
     */
    protected List<Supplier> dynamicSuppliers = new ArrayList<>();

    public List<Supplier> getDynamicSuppliers() {
        return dynamicSuppliers;
    }

    public void setDynamicSuppliers(List<Supplier> dynamicSuppliers) {
        // Null becomes a new empty list, so getDynamicSuppliers never returns null after this
        // call.
        this.dynamicSuppliers = dynamicSuppliers == null ? new ArrayList<Supplier>() : dynamicSuppliers;
        // Set even when the list is empty or null, so the flag records that a result arrived, not
        // that the result held suppliers.
        this.hasLoadedRealTimePrice = true;
    }

    /** A hotel of the post can be shown once it has an id and a name. */
    public boolean isValid() {
        // Needs a non-empty id and a non-empty cn_name or en_name. Example: id "5", cn_name "",
        // en_name "Harbor" is valid; id "5" with both names null is not; id "" fails whatever the
        // names are.
        return id != null && id.length() > 0 && ((cn_name != null && cn_name.length() > 0) || (en_name != null && en_name.length() > 0));
    }

}
