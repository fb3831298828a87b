/*
 * Holds a departure city and its description. The setters store values as given, and each getter
 * passes the stored value through TextUtil.filterNull on read.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class DealDeparture implements Serializable {

	private static final long serialVersionUID = -328065773056914448L;

	private String city = "";
	private String city_des = "";

	public String getCity() {
		return TextUtil.filterNull(city);
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity_des() {
		return TextUtil.filterNull(city_des);
	}

	public void setCity_des(String city_des) {
		this.city_des = city_des;
	}
}
