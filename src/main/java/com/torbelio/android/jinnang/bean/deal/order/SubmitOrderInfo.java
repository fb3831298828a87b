/*
 * Collects the state of an order being submitted: category id, counts of units, rooms and people,
 * prices, selected travellers, contact info, coupon and promo code, the product in
 * SubmitLastminute, and the wifi pickup and return date and time. It is a plain holder with no
 * logic linking its fields, and every setter stores its argument except setPromo_code, which
 * filters through TextUtil.filterNull. On the read side getCid, getCoupon_id and getPrice filter,
 * while the other getters return fields as stored. Serializing it also serializes allSelect,
 * userInfo and lastminute, so whatever objects are set there must be serializable too.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.deal.OrderContacts;
import com.torbelio.android.hotel.bean.user.TravellerBean;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String cid = "";
	/**
	 * Has no initializer, so it is 0 until setNum is called.
	 */
	private int num;
	/**预订房间数*/
	private int roomNum;
	/**人数(成人+儿童,没有儿童的时候和成人一样)*/
	private int childNum;
	
	private String price = "";
	private String needPayPrice = "";
	
	/**
	 * Null until setAllSelect is called; the list is stored by reference, so later changes made
	 * through the caller's list also show here.
	 */
	private List<TravellerBean> allSelect;
	
	/**
	 * Null until set; isUpdateContact is a separate flag kept alongside it.
	 */
	private OrderContacts userInfo;
	
	private String coupon_id = "";
	
	private int avaliableCouponCount = 0;
	
	/**
	 * Defaults to 0.0. coupon_id, coupon_price and avaliableCouponCount are each set on their own,
	 * and nothing here keeps them consistent with one another.
	 */
	private double coupon_price;
	
	private SubmitLastminute lastminute;
	
	private boolean isUpdateContact = false;
	
	private boolean isWifiSingleDay=false;//wifi第二段时间是否选中了某一天
	
	/**
	 * The four wifi date and time strings are stored exactly as given, without parsing or
	 * checking.
	 */
	private String datetime_startdate = "";//wifi接机时间
	private String datetime_starttime = "";
	private String datetime_enddate = "";//wifi还机时间
	private String datetime_endtime = "";
	
	private String promo_code = "";//促销码


	
	
	public int getAvaliableCouponCount() {
		return avaliableCouponCount;
	}

	public void setAvaliableCouponCount(int avaliableCouponCount) {
		this.avaliableCouponCount = avaliableCouponCount;
	}

	public String getDatetime_startdate() {
		return datetime_startdate;
	}

	public void setDatetime_startdate(String datetime_startdate) {
		this.datetime_startdate = datetime_startdate;
	}

	public String getDatetime_starttime() {
		return datetime_starttime;
	}

	public void setDatetime_starttime(String datetime_starttime) {
		this.datetime_starttime = datetime_starttime;
	}

	public String getDatetime_enddate() {
		return datetime_enddate;
	}

	public void setDatetime_enddate(String datetime_enddate) {
		this.datetime_enddate = datetime_enddate;
	}

	public String getDatetime_endtime() {
		return datetime_endtime;
	}

	public void setDatetime_endtime(String datetime_endtime) {
		this.datetime_endtime = datetime_endtime;
	}

	public void setLastminute(SubmitLastminute lastminute) {
		this.lastminute = lastminute;
	}

	public SubmitLastminute getLastminute() {
		return lastminute;
	}
	

	public void setChildNum(int childNum) {
		this.childNum = childNum;
	}

	public int getChildNum() {
		return childNum;
	}
	
	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getCoupon_id() {
		return TextUtil.filterNull(coupon_id);
	}

	public void setAllSelect(List<TravellerBean> allSelect) {
		this.allSelect = allSelect;
	}

	public List<TravellerBean> getAllSelect() {
		return allSelect;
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

	public double getCoupon_price() {
		return coupon_price;
	}

	public void setCoupon_price(double coupon_price) {
		this.coupon_price = coupon_price;
	}

	public boolean isUpdateContact() {
		return isUpdateContact;
	}

	public void setIsUpdateContact(boolean isUpdateContact) {
		this.isUpdateContact = isUpdateContact;
	}

	public boolean isWifiSingleDay() {
		return isWifiSingleDay;
	}

	public void setIsWifiSingleDay(boolean isWifiSingleDay) {
		this.isWifiSingleDay = isWifiSingleDay;
	}

	public String getNeedPayPrice() {
		return needPayPrice;
	}

	public void setNeedPayPrice(String needPayPrice) {
		this.needPayPrice = needPayPrice;
	}

	public String getPromo_code() {
		return promo_code;
	}

	public void setPromo_code(String promo_code) {
		// Because filtering happens on write, getPromo_code returns the stored value without
		// filtering it again.
		this.promo_code = TextUtil.filterNull(promo_code);
	}
	
	
}
