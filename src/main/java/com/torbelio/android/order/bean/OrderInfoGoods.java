/*
 * Serializable record of one goods line in an order: product, category and package ids,
 * quantities, prices, titles, a date and links. Every field is a string except stock. Each string
 * field has a single null-handling point: cate_short_name, lastminute_img and buy_info are
 * filtered by their setters, and most other fields are filtered by their getters. num and rooms
 * instead read as "0" when empty.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

import java.io.Serializable;

public class OrderInfoGoods implements Serializable {

    /**
     * Fixed stream version id; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All string fields start as "", so they stay non-null unless a setter stores null.
     */
    private String lid = ""; //	特价主表ID
    private String pid = ""; //产品ID
    private String cid = ""; //	品类ID
    private String sid = ""; //	套餐ID
    private String num = ""; //酒店：入住天数
    /**
     * The only numeric field; it defaults to 0 and has no empty-string fallback.
     */
    private int stock = 0;
    private String unit_price = ""; //	单价
    private String total_price = ""; //	总价
    private String product_type = ""; //产品类型：1 基础产品 (自由行、jinti_freetour)，2 定制产品
    private String rooms = ""; //数量,酒店的房间数
    private String room_diff = ""; //房差,酒店
    private String lastminute_title = "";
    private String products_title = ""; //产品名称
    private String send_off_date = ""; //出发日期
    private String detail_url = ""; //	打开的url
    private String share_url = ""; //	分享的url
    private String lastminute_img = "";
    private String buy_info = ""; //购买限制说明
    private String cate_short_name = ""; //短品类名


    public String getCate_short_name() {
        return cate_short_name;
    }

    /**
     * Filtered on write, so the getter returns the stored value directly; lastminute_img and
     * buy_info follow the same pattern.
     */
    public void setCate_short_name(String cate_short_name) {
        this.cate_short_name = TextUtil.filterNull(cate_short_name);
    }

    public String getLastminute_img() {
        return lastminute_img;
    }

    public void setLastminute_img(String lastminute_img) {
        this.lastminute_img = TextUtil.filterNull(lastminute_img);
    }

    /**
     * The id, price, type, title, date and url getters filter on read, so a null passed to their
     * setters is dealt with only here.
     */
    public String getLid() {
        return TextUtil.filterNull(lid);
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getPid() {
        return TextUtil.filterNull(pid);
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCid() {
        return TextUtil.filterNull(cid);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return TextUtil.filterNull(sid);
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Returns "0" when TextUtil.isEmpty reports the value empty, so an unset night count reads as
     * zero rather than as an empty string.
     */
    public String getNum() {
        return TextUtil.isEmpty(num) ? "0" : num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit_price() {
        return TextUtil.filterNull(unit_price);
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getTotal_price() {
        return TextUtil.filterNull(total_price);
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getProduct_type() {
        return TextUtil.filterNull(product_type);
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getRoom_diff() {
        return TextUtil.filterNull(room_diff);
    }

    public void setRoom_diff(String room_diff) {
        this.room_diff = room_diff;
    }

    public String getLastminute_title() {
        return TextUtil.filterNull(lastminute_title);
    }

    public void setLastminute_title(String lastminute_title) {
        this.lastminute_title = lastminute_title;
    }

    public String getProducts_title() {
        return TextUtil.filterNull(products_title);
    }

    public void setProducts_title(String products_title) {
        this.products_title = products_title;
    }

    public String getSend_off_date() {
        return TextUtil.filterNull(send_off_date);
    }

    public void setSend_off_date(String send_off_date) {
        this.send_off_date = send_off_date;
    }

    public String getDetail_url() {
        return TextUtil.filterNull(detail_url);
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Applies the same "0" fallback as getNum, here for the room count.
     */
    public String getRooms() {
        return TextUtil.isEmpty(rooms) ? "0" : rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public String getShare_url() {
        return TextUtil.filterNull(share_url);
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * No filtering on read, because setBuy_info filters on write instead.
     */
    public String getBuy_info() {
        return buy_info;
    }

    public void setBuy_info(String buy_info) {
        this.buy_info = TextUtil.filterNull(buy_info);
    }
}
