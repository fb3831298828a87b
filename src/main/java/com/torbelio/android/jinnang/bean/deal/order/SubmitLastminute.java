/*
 * Describes the product being ordered. It keeps id, title, price, usage date, category, type,
 * picture, wifi times and clearance price as strings, plus three price values as doubles. String
 * fields start empty, and most getters pass the stored value through TextUtil.filterNull while
 * setters store arguments unchanged, so filtering happens on read. The class has to be
 * Serializable so that a SubmitOrderInfo holding one can be serialized.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class SubmitLastminute implements Serializable {
	private String id = "";
	private String title = "";
	private String productPrice = "";
	private String departTime = "";//当前商品使用日期
	private String cid = "";//所属分类
	private String categoryTitle = "";//所属分类
	private String productType = "";
	private String productPic = "";
	private String getWifiTime = "";
	private String restoreWifiTime = "";
	/**
	 * These three doubles are set from outside and default to 0.0; nothing in the class derives
	 * them from the string prices.
	 */
	private double productTotalPrice;//总价
	private double singleRoomPrice;//清尾转换后的单价
	private double disAppCountPrice;//转换后的差价
	
	/**
	 * Unlike the other string fields, this one is returned by its getter without filtering.
	 */
	private String lastminutePrice = "";//清仓价格
	
	
	
	public void setLastminutePrice(String lastminutePrice) {
		this.lastminutePrice = lastminutePrice;
	}

	public String getLastminutePrice() {
		return lastminutePrice;
	}

	public void setProductPic(String productPic) {
		this.productPic = productPic;
	}

	public String getProductPic() {
		return TextUtil.filterNull(productPic);
	}

	public String getId() {
		return TextUtil.filterNull(id);
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return TextUtil.filterNull(title);
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getProductPrice() {
		return TextUtil.filterNull(productPrice);
	}
	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}
	public String getDepartTime() {
		return TextUtil.filterNull(departTime);
	}
	public void setDepartTime(String departTime) {
		this.departTime = departTime;
	}
	public String getCid() {
		return TextUtil.filterNull(cid);
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCategoryTitle() {
		return TextUtil.filterNull(categoryTitle);
	}
	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}
	public double getProductTotalPrice() {
		return productTotalPrice;
	}
	public void setProductTotalPrice(double productTotalPrice) {
		this.productTotalPrice = productTotalPrice;
	}

	public double getSingleRoomPrice() {
		return singleRoomPrice;
	}

	public void setSingleRoomPrice(double singleRoomPrice) {
		this.singleRoomPrice = singleRoomPrice;
	}

	public double getDisAppCountPrice() {
		return disAppCountPrice;
	}

	public void setDisAppCountPrice(double disAppCountPrice) {
		this.disAppCountPrice = disAppCountPrice;
	}

	public String getProductType() {
		return TextUtil.filterNull(productType);
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * The getter name has get twice because the field name itself starts with get.
	 */
	public String getGetWifiTime() {
		return TextUtil.filterNull(getWifiTime);
	}

	public void setGetWifiTime(String getWifiTime) {
		this.getWifiTime = getWifiTime;
	}

	public String getRestoreWifiTime() {
		return TextUtil.filterNull(restoreWifiTime);
	}

	public void setRestoreWifiTime(String restoreWifiTime) {
		this.restoreWifiTime = restoreWifiTime;
	}
}
