/*
 * Holds the submit-order page's state and the values sent with the order: route, type and
 * configuration ids, price, add-on options, coupon choice, template id, stock, dates, insurance
 * and Euro data, contact info and bound insurance ids. Implementing Serializable lets the whole
 * object be written out and read back, so every non-null field object must itself be serializable,
 * or writing throws NotSerializableException. Most accessors are plain. Only a few setters filter
 * their input, and getStock supplies a fallback value.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

import java.io.Serializable;

/**
 * 提交订单页面ViewModel<br>
 * 同时用来存储提交订单信息<br>
 * 页面状态存储恢复<br>
 * 订单成功页生成分享操作
 * 
 * 
 */
public class SubmitOrderInfoVersion2 implements Serializable {

	/**
	 * Fixed version id for serialization: changing it makes data written with the old value fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 71214L;
	private String lid = "";// 线路ID
	private String pid = "";// 线路类型ID
	private String cid = "";// 配置ID
	private String price = "";
	private int compon_id;
	/**
	 * Filtered when written through setCompon_data. Per the field note it holds the add-on option
	 * values joined by commas, so three options give a string with two commas.
	 */
	private String compon_data="";// 增值选项 逗号拼接
	private String app_cut = "";// 分享信息
	// coupon
	private int avaliableCouponCount = 0;// 可用优惠券
	private String coupon_style = "";// 优惠券样式 0表示没有 1
	private String coupon = "";// 优惠券id
	private String info_tmp_id = "";// 模版id
	/**
	 * Starts as the Integer.MAX_VALUE text, and getStock restores that text whenever the stored
	 * value is empty.
	 */
	private String stock = "2147483647";
	private String message = "";

	private String date_begin = "";
	private String date_end = "";
	// 保险和欧洲定制传入的部分
	private String insurance_data;
	/**
	 * This field and the two next to it have no initializer, so unlike the other String fields
	 * they are null until set.
	 */
	private String euro_data;
	private String europe_country_codes;

	public String getInsurance_data() {
		return insurance_data;
	}

	public void setInsurance_data(String insurance_data) {
		this.insurance_data = insurance_data;
	}

	public String getDate_begin() {
		return date_begin;
	}

	public void setDate_begin(String date_begin) {
		this.date_begin = date_begin;
	}

	public String getDate_end() {
		return date_end;
	}

	public void setDate_end(String date_end) {
		this.date_end = date_end;
	}

	public String getEurope_country_codes() {
		return europe_country_codes;
	}

	public void setEurope_country_codes(String europe_country_codes) {
		this.europe_country_codes = europe_country_codes;
	}

	public String getEuro_data() {
		return euro_data;
	}

	public void setEuro_data(String euro_data) {
		this.euro_data = euro_data;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCompon_data() {
		return compon_data;
	}

	public void setCompon_data(String compon_data) {
		// Filtering on write means the getter returns the stored value directly, with no second
		// pass.
		this.compon_data = TextUtil.filterNull(compon_data);
	}

	public String getApp_cut() {
		return app_cut;
	}

	public void setApp_cut(String app_cut) {
		this.app_cut = app_cut;
	}

	public int getAvaliableCouponCount() {
		return avaliableCouponCount;
	}

	public void setAvaliableCouponCount(int avaliableCouponCount) {
		this.avaliableCouponCount = avaliableCouponCount;
	}

	public String getCoupon_style() {
		return coupon_style;
	}

	public void setCoupon_style(String coupon_style) {
		this.coupon_style = coupon_style;
	}

	public String getCoupon() {
		return coupon;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public String getInfo_tmp_id() {
		return info_tmp_id;
	}

	public void setInfo_tmp_id(String info_tmp_id) {
		this.info_tmp_id = TextUtil.filterNull(info_tmp_id);
	}

	// **********************Bean***************************
	// user 用户联系信息，在他出去之后点击登录过来后可用来恢复联系信息
	private OrderContacts userInfo;

	/**
	 * Returns the same OrderContacts reference that was set, so changes made through it also
	 * change what is serialized with this object.
	 */
	public OrderContacts getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(OrderContacts userInfo) {
		this.userInfo = userInfo;
	}

	// *******************************String***********************
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	// *****************************boolean**********************
	private boolean isUpdateContact = false;

	/**
	 * A plain flag that is false by default; within this class only setUpdateContact changes it.
	 */
	public boolean isUpdateContact() {
		return isUpdateContact;
	}

	public void setUpdateContact(boolean isUpdateContact) {
		this.isUpdateContact = isUpdateContact;
	}

	private String nationCode = "";

	public String getNationCode() {
		return nationCode;
	}

	public void setNationCode(String nationCode) {
		// Filtered when written, as with info_tmp_id and compon_data, so the getter returns the
		// stored value directly.
		this.nationCode = TextUtil.filterNull(nationCode);
	}

	public String getStock() {
		// An empty stored stock, e.g. after setStock(""), reads back as "2147483647", so callers
		// never get an empty stock from this getter.
		return TextUtil.isEmpty(stock) ? "2147483647" : stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public int getCompon_id() {
		return compon_id;
	}

	public void setCompon_id(int compon_id) {
		this.compon_id = compon_id;
	}

	private String tie_insurances = "";// 线路绑定的保险IDs

	/**
	 * Holds the bound insurance ids as a single String, whereas OrderProductFields holds tie-in
	 * insurances as a list of TieInsuranceProduct objects; this class does no conversion between
	 * the two.
	 */
	public String getTie_insurances() {
		return tie_insurances;
	}

	public void setTie_insurances(String tie_insurances) {
		this.tie_insurances = tie_insurances;
	}

}
