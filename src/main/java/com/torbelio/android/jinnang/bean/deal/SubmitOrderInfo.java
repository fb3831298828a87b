/*
 * Collects what an order submission carries: counts of items and rooms, a coupon id, cid and price
 * as strings, the selected travellers and contact details. The constructor and the getters keep
 * the string fields from coming back null through the usual path, while the list and the contacts
 * object stay null until they are set.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * num and roomNum are 0 until their setters are called.
     */
    private int num;
    private int roomNum;
    private String  coupon_id;
    private String  cid;
    private String  price;
    private List<TravellerBean> allSelect;
    private OrderContacts userInfo;

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_id() {
        // Goes through TextUtil.filterNull, so a null passed to setCoupon_id is not returned as
        // stored; getCid and getPrice work the same way.
        return TextUtil.filterNull(coupon_id);
    }

    public void setAllSelect(List<TravellerBean> allSelect) {
        this.allSelect = allSelect;
    }

    public List<TravellerBean> getAllSelect() {
        return allSelect;
    }

    /**
     * Sets the three String fields to "" so that a fresh instance never holds null for them.
     */
    public SubmitOrderInfo() {
        this.coupon_id = "";
        this.cid = "";
        this.price = "";
    }

    public String getCid() {
        return TextUtil.filterNull(cid);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public String getPrice() {
        return TextUtil.filterNull(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public OrderContacts getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(OrderContacts userInfo) {
        this.userInfo = userInfo;
    }

}
