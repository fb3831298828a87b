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
    protected boolean valid;
    protected boolean _hotel_package;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getHotel_city_id() {
        return hotel_city_id;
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

    public List<String> getPic_list() {
        return pic_list;
    }

    /**
     * The radar (deal) price replaces the item's price, so later reads of getPrice show the price
     * that the list shows.
     */
    public void changeRadarPriceDate() {
        price = radar_price;
    }

    public String getRadar_price() {
        return radar_price;
    }

    public String getId() {
        return id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getSold() {
        return sold;
    }

    public List<String> getZktag() {
        return zktag;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_text() {
        return grade_text;
    }

    public List<Supplier> getDynamicSuppliersWithoutFull() {
        return dynamicSuppliersWithoutFull;
    }

    public String getDynamicPriceSpread() {
        return dynamicPriceSpread;
    }

    public void setHasLoadedRealTimePrice(boolean hasLoadedRealTimePrice) {
        this.hasLoadedRealTimePrice = hasLoadedRealTimePrice;
    }

    public boolean is_hotel_package() {
        return _hotel_package;
    }


    protected List<Supplier> dynamicSuppliers = new ArrayList<>();

    public List<Supplier> getDynamicSuppliers() {
        return dynamicSuppliers;
    }

    public void setDynamicSuppliers(List<Supplier> dynamicSuppliers) {
        this.dynamicSuppliers = dynamicSuppliers == null ? new ArrayList<Supplier>() : dynamicSuppliers;
        this.hasLoadedRealTimePrice = true;
    }

    /** A hotel of the post can be shown once it has an id and a name. */
    public boolean isValid() {
        return id != null && id.length() > 0 && ((cn_name != null && cn_name.length() > 0) || (en_name != null && en_name.length() > 0));
    }

}
