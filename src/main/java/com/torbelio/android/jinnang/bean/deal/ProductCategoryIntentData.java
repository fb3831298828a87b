/*
 * Carries year, month, date, days, price, stock, buy limit and status, room type and room price as
 * one Serializable object. String setters filter their input through TextUtil.filterNull, and
 * setPrice also rewrites the text before storing it.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class ProductCategoryIntentData implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * The int fields default to 0 until set, so a stock or buyLimit of 0 cannot be told apart from
	 * one that was never set.
	 */
	private int      stock;
	private String year = "";
	private String month = "";
	private String cid = "";
	private String price = "";
	private String date = "";
	private String days = "";
	private int buyLimit;
	private int buyStatus;
	private int room_type;
	private String room_price="";

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = TextUtil.filterNull(year);
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = TextUtil.filterNull(month);
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = TextUtil.filterNull(cid);
	}

	public String getPrice() {
		// Filters again on read, so price passes through filterNull both when it is set and when
		// it is read.
		return TextUtil.filterNull(price);
	}
	
	public void setPrice(String price) {
		// The filter runs first so the two replace calls act on its result. For example, "1
		// 299,50" becomes "1 299.50" and then "1299.50": a comma turns into a dot and spaces are
		// removed.
		price = TextUtil.filterNull(price);
		price=price.replace(",", ".");
		price=price.replace(" ", "");
		this.price = price;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = TextUtil.filterNull(date);
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = TextUtil.filterNull(days);
	}

	public int getBuyLimit() {
		return buyLimit;
	}

	public void setBuyLimit(int buyLimit) {
		this.buyLimit = buyLimit;
	}

	public int getBuyStatus() {
		return buyStatus;
	}

	public void setBuyStatus(int buyStatus) {
		this.buyStatus = buyStatus;
	}

	public int getRoom_type() {
		return room_type;
	}

	public void setRoom_type(int room_type) {
		this.room_type = room_type;
	}

	public String getRoom_price() {
		return room_price;
	}

	public void setRoom_price(String room_price) {
		// Unlike setPrice, this setter only filters and does no comma or space replacement, so "1
		// 299,50" is stored unchanged.
		this.room_price = TextUtil.filterNull(room_price);
	}
}
