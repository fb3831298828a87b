/*
 * Holds one room offer's details together with the chosen room count, and turns price, count and
 * stay length into display text. roomnum starts at 1 and changes only through addRoomnum and
 * subRoomnum: the first raises it only while it is below quantity, the second lowers it only while
 * it is above 1. getTotal and getTotalStr combine roomnum with price, while getPriceStr and
 * getOrg_priceStr multiply one price by a caller-supplied number of days. Each string field starts
 * as an empty string, and its setter passes the value through TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 房间的详情信息
 */
public class HotelRoomInfor {

    // “roomnum”参数动态变化
    private int roomnum = 1;

    private int id;           // 房间 ID

    private int num_people;  //入住人数

    private int room_size;     //房间面积

    private int quantity;       //房间数量

    private int photo_count;   // 房间图片数

    private String cnname = "";       // 房间名称

    private String photo = "";        // 房间图片

    private String summary_terms = "";

    private String detail_terms = "";

    private String hotel_url = "";

    private String go_to_url = "";

    private float price ;    // 价格

    private float org_price ;   //原始价格

    private String block_id = "";

    private ArrayList<String> all_photos;

    public boolean isShow() {

        // True only when price is above zero, so a room priced 0 or below reports false.
        return !(price <= 0);
    }

    public StringBuilder getHotelLink() {
        // Builds a new StringBuilder from go_to_url on every call, so appending to the result
        // leaves the stored URL unchanged.
        return new StringBuilder(getGo_to_url());

    }

    public ArrayList<String> getAll_photos() {
        return all_photos;
    }

    public void setAll_photos(ArrayList<String> all_photos) {
        // When CollectionUtil.isEmpty is true for the argument, a new empty ArrayList is stored
        // instead of that argument; before this setter runs, the field is null.
        if (CollectionUtil.isEmpty(all_photos)) {
            this.all_photos = new ArrayList<>();
        } else {
            this.all_photos = all_photos;
        }
    }

    public int getTotal() {
        // Multiplies roomnum by price and truncates toward zero: 3 rooms at 99.9 give 299.69998 in
        // float, so the result is 299.
        return (int) (getRoomnum() * getPrice());
    }

    public Spannable getTotalStr(int days) {
        // The pattern groups thousands and keeps at most one decimal, dropping a trailing zero, so
        // 1234.56 becomes "1,234.6" and 2703.0 becomes "2,703".
        DecimalFormat df = new DecimalFormat("###,###.#");
        String numStr = roomnum + "间";
        // With no stock known, only the count is returned, for example "1间", with no bracket and
        // no colour span.
        if (quantity <= 0) {
            return new SpannableString(numStr);
        }
        String priceStr;
        // When at most 5 rooms are left and one is chosen, the bracket shows the remaining stock,
        // so quantity 3 gives "(仅剩3间)". Otherwise it shows the full cost: 2 rooms at 450.5 for 3
        // days give 2703.0, shown as "(¥2,703)".
        if (quantity <= 5 && roomnum == 1) {
            priceStr = "(仅剩" + quantity + "间)";
        } else {
            priceStr = "(¥" + df.format(getRoomnum() * getPrice() * days) + ")";
        }
        SpannableString result = new SpannableString(numStr + priceStr);
        // The span starts at numStr.length(), so the room count keeps the default colour and only
        // the bracketed part is drawn in the partly transparent black #88000000.
        result.setSpan(new ForegroundColorSpan(Color.parseColor("#88000000")), numStr.length(),
                        (numStr + priceStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    public int getRoomnum() {
        return roomnum;
    }

    public boolean addRoomnum() {
        // Stops at quantity and returns false there; with quantity 0 or below, roomnum stays at 1
        // and every call fails.
        if (roomnum >= quantity) {
            return false;
        }
        this.roomnum = roomnum + 1;
        return true;
    }

    public boolean isAddEnable() {
        return roomnum < quantity;
    }

    public boolean isSubEnable() {
        return roomnum > 1;
    }

    public boolean subRoomnum() {
        // Keeps roomnum at 1 or more; at 1 it returns false and changes nothing.
        if (roomnum <= 1) {
            return false;
        }
        this.roomnum = roomnum - 1;
        return true;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum_people() {
        return num_people;
    }

    public void setNum_people(int num_people) {
        this.num_people = num_people;
    }

    public int getRoom_size() {
        return room_size;
    }

    public void setRoom_size(int room_size) {
        this.room_size = room_size;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPhoto_count() {
        return photo_count;
    }

    public void setPhoto_count(int photo_count) {
        this.photo_count = photo_count;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = TextUtil.filterNull(cnname);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public String getSummary_terms() {
        return summary_terms;
    }

    public void setSummary_terms(String summary_terms) {
        this.summary_terms = TextUtil.filterNull(summary_terms);
    }

    public String getDetail_terms() {
        return detail_terms;
    }

    public void setDetail_terms(String detail_terms) {
        this.detail_terms = TextUtil.filterNull(detail_terms);
    }

    public String getHotel_url() {
        return hotel_url;
    }

    public void setHotel_url(String hotel_url) {
        this.hotel_url = TextUtil.filterNull(hotel_url);
    }

    public String getGo_to_url() {
        return go_to_url;
    }

    public void setGo_to_url(String go_to_url) {
        this.go_to_url = TextUtil.filterNull(go_to_url);
    }

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = TextUtil.filterNull(block_id);
    }

    public float getPrice() {
        return price;
    }

    public boolean hasDiscount() {
        // org_price defaults to 0, so a room whose original price was never set reports no
        // discount for any positive price.
        return price < org_price;
    }

    public String getPriceStr(int days) {
        DecimalFormat df = new DecimalFormat("###,###.#");
        // Multiplies price by days before formatting, so 88.5 for 2 days gives "¥177".
        return "¥" + df.format(price * days);
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOrg_price() {
        return org_price;
    }

    public String getOrg_priceStr(int days) {
        DecimalFormat df = new DecimalFormat("###,###");
        // Truncates org_price times days to an int before formatting, so no decimals show: 99.9
        // for 3 days is 299.69998 in float and displays as "¥299".
        return "¥" + df.format((int) (org_price * days));
    }

    public void setOrg_price(float org_price) {
        this.org_price = org_price;
    }
}
