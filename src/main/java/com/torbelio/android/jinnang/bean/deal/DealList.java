/*
 * Carries a deal list result: a count, filter groups, one extra filter_out group, the current
 * order name and value, the items as DealItem, destination filters and a scheme string. The class
 * is marked deprecated. The string getters run stored values through TextUtil.filterNull on read.
 * Every list and object getter returns its field as stored, so each returns null until set.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.deal.filter.DealFilterDestnation;
import com.torbelio.android.jinnang.bean.deal.filter.DealFilterNameList;
import com.torbelio.android.order.bean.deal.DealItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @note 已废弃
 * 
 */
@Deprecated
public class DealList implements Serializable {
	/**
	 * Java serialization checks this fixed value against serialized copies. Changing it breaks
	 * reading copies written under the old value.
	 */
	private static final long serialVersionUID = -2626040237973779042L;
	private int count;
	private ArrayList<DealFilterNameList> filter;
	/**
	 * filter_out is a single DealFilterNameList, not a list like filter.
	 */
	private DealFilterNameList filter_out;
	private String orderName = "";
	private String orderValue = "";
	/**
	 * The items come from the order package's DealItem type, not from a type in this package.
	 */
	private ArrayList<DealItem> lastminutes;
	private ArrayList<DealFilterDestnation> destination;
	private String scheme = "";

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getOrderName() {
		return TextUtil.filterNull(orderName);
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderValue() {
		return TextUtil.filterNull(orderValue);
	}

	public void setOrderValue(String orderValue) {
		this.orderValue = orderValue;
	}

	public ArrayList<DealItem> getLastminutes() {
		return lastminutes;
	}

	public void setLastminutes(ArrayList<DealItem> lastminutes) {
		this.lastminutes = lastminutes;
	}

	public String getScheme() {
		return TextUtil.filterNull(scheme);
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public ArrayList<DealFilterNameList> getFilter() {
		return filter;
	}

	public void setFilter(ArrayList<DealFilterNameList> filter) {
		this.filter = filter;
	}

	public DealFilterNameList getFilter_out() {
		return filter_out;
	}

	public void setFilter_out(DealFilterNameList filter_out) {
		this.filter_out = filter_out;
	}

	public ArrayList<DealFilterDestnation> getDestination() {
		return destination;
	}

	public void setDestination(ArrayList<DealFilterDestnation> destination) {
		this.destination = destination;
	}

}
