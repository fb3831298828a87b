/*
 * Holds one month of departure dates: year and month strings, a stock flag and category entries.
 * Year and month are filtered through TextUtil.filterNull on write. getCategory returns the stored
 * list, which is null until set, and has_stock defaults to false.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class DepartureDate implements Serializable{

	private static final long serialVersionUID = 1L;
	private String year = "";
	private String month = "";
	private boolean has_stock;
	private ArrayList<DepartureDateCategory> category;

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

	public ArrayList<DepartureDateCategory> getCategory() {
		return category;
	}

	public void setCategory(ArrayList<DepartureDateCategory> category) {
		this.category = category;
	}
	
	public void setHas_stock(boolean has_stock) {
		this.has_stock = has_stock;
	}
	
	public boolean isHas_stock() {
		return has_stock;
	}
	
}
