/*
 * Holds the fill-in-information page data as a plain bean: insurance and Euro add-on templates,
 * contacts, product field modules, coupon, special instructions, tie-in insurances, basic product
 * info and price info. Each field has a getter/setter pair with no logic linking fields. Only two
 * getters change what they return. The user data URL goes through the payment package's
 * TextUtil.filterNull, and the lowest price falls back to a fixed value when empty. Setters store
 * the references they are given, so a list passed in stays shared with the caller.
 */
package com.torbelio.android.order.bean;

import com.torbelio.android.order.bean.coupon.CouponInfo;
import com.torbelio.android.order.bean.insurance.TieInsuranceProduct;
import com.torbelio.payment.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写信息页的收集信息,字段
 * 
 */
public class OrderProductFields {

	private InsuranceProductsInfo insurance_info_tpl;
	private EuroProductsInfo euro_adds_info_tpl;
	private OrderContacts contact_info;
	private ArrayList<OrderModule> product_fields;
	private CouponInfo coupon_info;
	private List<OrderSpecialInstruction> special_instructions;
	/**
	 * Starts empty and is filtered only on read, so the raw value passed to setUser_data_url is
	 * what the field keeps.
	 */
	private String user_data_url = "";

	private ProductBasicInfo basic;
	private OrderModule product_field_ps;
	private OrderPriceInfo price_info;// 价格信息
	private String coupon_total_price = "";
	/**
	 * Starts as "2147483647", the decimal text of Integer.MAX_VALUE, so an unset lowest price
	 * reads as the largest int rather than as zero or empty.
	 */
	private String lowest_price = "2147483647";
	private List<TieInsuranceProduct> tie_insurances;

	public InsuranceProductsInfo getInsurance_info_tpl() {
		return insurance_info_tpl;
	}

	public void setInsurance_info_tpl(InsuranceProductsInfo insurance_info_tpl) {
		this.insurance_info_tpl = insurance_info_tpl;
	}

	public EuroProductsInfo getEuro_adds_info_tpl() {
		return euro_adds_info_tpl;
	}

	public void setEuro_adds_info_tpl(EuroProductsInfo euro_adds_info_tpl) {
		this.euro_adds_info_tpl = euro_adds_info_tpl;
	}

	public OrderContacts getContact_info() {
		return contact_info;
	}

	public void setContact_info(OrderContacts contact_info) {
		this.contact_info = contact_info;
	}

	public ArrayList<OrderModule> getProduct_fields() {
		return product_fields;
	}

	public void setProduct_fields(ArrayList<OrderModule> product_fields) {
		this.product_fields = product_fields;
	}

	public CouponInfo getCoupon_info() {
		return coupon_info;
	}

	public void setCoupon_info(CouponInfo coupon_info) {
		this.coupon_info = coupon_info;
	}

	public List<OrderSpecialInstruction> getSpecial_instructions() {
		return special_instructions;
	}

	public void setSpecial_instructions(List<OrderSpecialInstruction> special_instructions) {
		this.special_instructions = special_instructions;
	}

	public String getUser_data_url() {
		return TextUtil.filterNull(user_data_url);
	}

	public void setUser_data_url(String user_data_url) {
		this.user_data_url = user_data_url;
	}

	public ProductBasicInfo getBasic() {
		return basic;
	}

	public void setBasic(ProductBasicInfo basic) {
		this.basic = basic;
	}

	public OrderModule getProduct_field_ps() {
		return product_field_ps;
	}

	public void setProduct_field_ps(OrderModule product_field_ps) {
		this.product_field_ps = product_field_ps;
	}

	public OrderPriceInfo getPrice_info() {
		return price_info;
	}

	public void setPrice_info(OrderPriceInfo price_info) {
		this.price_info = price_info;
	}

	public String getCoupon_total_price() {
		return coupon_total_price;
	}

	public void setCoupon_total_price(String coupon_total_price) {
		this.coupon_total_price = coupon_total_price;
	}

	public String getLowest_price() {
		// Whatever the payment TextUtil.isEmpty treats as empty, including an empty value set
		// later through setLowest_price, reads back as the same Integer.MAX_VALUE text the field
		// starts with, so this getter never returns an empty string.
		return TextUtil.isEmpty(lowest_price) ? "2147483647" : lowest_price;
	}

	public void setLowest_price(String lowest_price) {
		this.lowest_price = lowest_price;
	}

	public List<TieInsuranceProduct> getTie_insurances() {
		return tie_insurances;
	}

	public void setTie_insurances(List<TieInsuranceProduct> tie_insurances) {
		this.tie_insurances = tie_insurances;
	}

}
