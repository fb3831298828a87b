/*
 * Groups one year and month of a price calendar with a stock flag and the list of daily
 * PriceDateCategory entries.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

import java.util.ArrayList;

/**
 * 各个年份 + 下面月份的列表
 * 
 * 
 */
public class PriceDate {
	private boolean has_stock;// 左上角
	private String year = "";// 年份
	private String month = "";// 月份
	private ArrayList<PriceDateCategory> category;// 产品每天的具体信息

	public void setHas_stock(boolean has_stock) {
		this.has_stock = has_stock;
	}

	public boolean isHas_stock() {
		return has_stock;
	}

	public String getYear() {
		return TextUtil.filterNull(year);
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return TextUtil.filterNull(month);
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public ArrayList<PriceDateCategory> getCategory() {
		return category;
	}

	public void setCategory(ArrayList<PriceDateCategory> category) {
		this.category = category;
	}
	
	public String getSimpleDateStr() {
		String proYear = year;
		// A four-character year that begins with "20" is cut to its last two characters, and any
		// other year is kept whole. With month "3" the result ends in "年3月". The raw fields are
		// used here, not the filtered getters.
		if (proYear.length() == 4 && proYear.startsWith("20"))
			proYear = proYear.substring(2, 4);
		return proYear + "年" + month + "月";
	}

}
